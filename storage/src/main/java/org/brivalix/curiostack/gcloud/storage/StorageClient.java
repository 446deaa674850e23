package org.brivalix.curiostack.gcloud.storage;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.net.UrlEscapers;
import com.linecorp.armeria.client.InvalidHttpResponseException;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.common.AggregatedHttpResponse;
import com.linecorp.armeria.common.HttpHeaderNames;
import com.linecorp.armeria.common.MediaType;

import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.storage.StorageModule.ForStorage;
import org.immutables.value.Value.Derived;
import org.immutables.value.Value.Immutable;

/** A client of Cloud Storage that creates files in the configured bucket and composes them. */
@Singleton
public class StorageClient {

  /** A file to create: its name and metadata. */
  @Immutable
  @JsonDeserialize(as = ImmutableFileRequest.class)
  public interface FileRequest {
    String getName();

    Map<String, String> getMetadata();

    class Builder extends ImmutableFileRequest.Builder {}
  }

  /** A request to compose source objects, in order, into a destination object. */
  @Immutable
  @JsonDeserialize(as = ImmutableComposeRequest.class)
  public interface ComposeRequest {

    /** An object of the bucket to compose. */
    @Immutable
    @JsonDeserialize(as = ImmutableSourceObject.class)
    interface SourceObject {
      String getName();

      class Builder extends ImmutableSourceObject.Builder {}
    }

    @Derived
    default String getKind() {
      return "storage#composeRequest";
    }

    List<SourceObject> getSourceObjects();

    FileRequest getDestination();

    class Builder extends ImmutableComposeRequest.Builder {}
  }

  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

  private final WebClient httpClient;
  private final String bucketPath;

  @Inject
  public StorageClient(@ForStorage WebClient httpClient, StorageConfig config) {
    this.httpClient = httpClient;
    bucketPath = "/b/" + UrlEscapers.urlPathSegmentEscaper().escape(config.getBucket()) + "/o";
  }

  /** Starts a resumable upload of a new file, whose content the returned writer uploads. */
  public CompletableFuture<FileWriter> createFile(FileRequest request) {
    return post("/upload/storage/v1" + bucketPath + "?uploadType=resumable", request)
        .thenApply(response -> new FileWriter(
            httpClient, response.headers().get(HttpHeaderNames.LOCATION), 0, new byte[0]));
  }

  /** Returns a writer that goes on with the upload that {@code state} was saved from. */
  public FileWriter resumeFile(FileWriterState state) {
    return new FileWriter(httpClient, state.getUploadUrl(), state.getFilePosition(),
                          state.getUnfinished().toByteArray());
  }

  /** Composes the source objects into the destination object. */
  public CompletableFuture<Void> compose(ComposeRequest request) {
    return post("/storage/v1" + bucketPath + '/'
                + UrlEscapers.urlPathSegmentEscaper().escape(request.getDestination().getName())
                + "/compose", request)
        .thenAccept(response -> {});
  }

  private CompletableFuture<AggregatedHttpResponse> post(String path, Object body) {
    byte[] json;
    try {
      json = OBJECT_MAPPER.writeValueAsBytes(body);
    } catch (JsonProcessingException e) {
      throw new UncheckedIOException(e);
    }
    return httpClient.prepare().post(path).content(MediaType.JSON_UTF_8, json).execute()
        .aggregate()
        .thenApply(StorageClient::checkSuccess);
  }

  /** Fails with the status and body of a response that is not a success. */
  static AggregatedHttpResponse checkSuccess(AggregatedHttpResponse response) {
    if (!response.status().isSuccess()) {
      throw new InvalidHttpResponseException(
          response, response.status() + ": " + response.contentUtf8(), null);
    }
    return response;
  }
}
