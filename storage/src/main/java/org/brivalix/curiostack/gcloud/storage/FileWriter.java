package org.brivalix.curiostack.gcloud.storage;

import com.google.common.primitives.Bytes;
import com.google.protobuf.ByteString;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.common.HttpData;
import com.linecorp.armeria.common.HttpHeaderNames;
import com.linecorp.armeria.common.HttpMethod;
import com.linecorp.armeria.common.HttpStatus;
import com.linecorp.armeria.common.RequestHeaders;

import java.net.URI;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

/**
 * Uploads the content of one file through a resumable upload session. Every chunk but the last is
 * a multiple of 256 KiB; what the server has not persisted yet is kept and sent again. Writes must
 * not overlap: wait for each to complete before the next.
 */
public class FileWriter {

  private static final int CHUNK_SIZE = 256 * 1024;
  private static final HttpStatus RESUME_INCOMPLETE = HttpStatus.valueOf(308);

  private final WebClient httpClient;
  private final String uploadUrl;
  private final String uploadPath;
  private long filePosition;
  private byte[] unfinished;

  FileWriter(WebClient httpClient, String uploadUrl, long filePosition, byte[] unfinished) {
    this.httpClient = httpClient;
    this.uploadUrl = uploadUrl;
    URI uri = URI.create(uploadUrl);
    uploadPath = uri.getRawPath() + '?' + uri.getRawQuery();
    this.filePosition = filePosition;
    this.unfinished = unfinished;
  }

  /** Uploads the whole chunks of what is unfinished and {@code data}, and keeps the rest. */
  public CompletableFuture<Void> write(byte[] data) {
    byte[] buffer = Bytes.concat(unfinished, data);
    int length = buffer.length - buffer.length % CHUNK_SIZE;
    if (length == 0) {
      unfinished = buffer;
      return CompletableFuture.completedFuture(null);
    }
    return put(buffer, length, "*").thenAccept(finished -> {});
  }

  /** Uploads what is unfinished and {@code data} as the end of the file, and finishes it. */
  public CompletableFuture<Void> writeAndClose(byte[] data) {
    byte[] buffer = Bytes.concat(unfinished, data);
    return finish(buffer, String.valueOf(filePosition + buffer.length));
  }

  /** The state to resume this upload from, with {@link StorageClient#resumeFile}. */
  public FileWriterState save() {
    return FileWriterState.newBuilder()
        .setUploadUrl(uploadUrl)
        .setFilePosition(filePosition)
        .setUnfinished(ByteString.copyFrom(unfinished))
        .build();
  }

  private CompletableFuture<Void> finish(byte[] buffer, String total) {
    return put(buffer, buffer.length, total).thenCompose(
        finished -> finished ? CompletableFuture.completedFuture(null) : finish(unfinished, total));
  }

  /**
   * Sends the first {@code length} bytes of {@code buffer}, keeps what the server did not persist,
   * and completes with whether the file is finished.
   */
  private CompletableFuture<Boolean> put(byte[] buffer, int length, String total) {
    String range = length == 0 ? "*" : filePosition + "-" + (filePosition + length - 1);
    RequestHeaders headers = RequestHeaders.builder(HttpMethod.PUT, uploadPath)
        .set(HttpHeaderNames.CONTENT_RANGE, "bytes " + range + '/' + total)
        .build();
    return httpClient.execute(headers, HttpData.wrap(buffer, 0, length)).aggregate()
        .thenApply(response -> {
          long persisted = filePosition;
          if (response.status().equals(RESUME_INCOMPLETE)) {
            String persistedRange = response.headers().get(HttpHeaderNames.RANGE);
            persisted = persistedRange == null
                        ? filePosition
                        : Long.parseLong(persistedRange.substring(
                            persistedRange.indexOf('-') + 1)) + 1;
          } else {
            StorageClient.checkSuccess(response);
            persisted += length;
          }
          unfinished = Arrays.copyOfRange(buffer, (int) (persisted - filePosition), buffer.length);
          filePosition = persisted;
          return !response.status().equals(RESUME_INCOMPLETE);
        });
  }
}
