package org.brivalix.curiostack.gcloud.storage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.primitives.Bytes;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import dagger.BindsInstance;
import dagger.Component;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletionException;

import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.GcloudModule;
import org.brivalix.curiostack.gcloud.core.auth.GcloudAuthModule;
import org.brivalix.curiostack.gcloud.storage.StorageClient.ComposeRequest;
import org.brivalix.curiostack.gcloud.storage.StorageClient.FileRequest;
import org.brivalix.curiostack.gcloud.stubs.GoogleStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageClientTest {

  @Singleton
  @Component(modules = {GcloudModule.class, GcloudAuthModule.class, StorageModule.class})
  interface TestComponent {
    StorageClient storageClient();

    @Component.Factory
    interface Factory {
      TestComponent create(@BindsInstance Config config, @BindsInstance Clock clock,
                           @BindsInstance MeterRegistry meterRegistry);
    }
  }

  private static final int KIB = 1024;

  @TempDir static Path folder;
  private static GoogleStandIn standIn;

  private final MeterRegistry meterRegistry = new SimpleMeterRegistry();

  @BeforeAll
  static void startStandIn() {
    standIn = new GoogleStandIn(0, folder);
  }

  @AfterAll
  static void stopStandIn() {
    standIn.close();
  }

  private TestComponent component(Map<String, Object> settings) {
    Config config = ConfigFactory.parseMap(settings).withFallback(ConfigFactory.parseMap(Map.of(
        "gcloud.project", "test-project",
        "gcloud.googleApisUrl", standIn.url(),
        "gcloud.serviceAccountBase64", standIn.serviceAccountKeyBase64())));
    return DaggerStorageClientTest_TestComponent.factory()
        .create(config.withFallback(ConfigFactory.load()), Clock.systemUTC(), meterRegistry);
  }

  private StorageClient client() {
    return component(Map.of("storage.bucket", "test-bucket")).storageClient();
  }

  private static byte[] randomBytes(int length) {
    byte[] bytes = new byte[length];
    new Random(length).nextBytes(bytes);
    return bytes;
  }

  private static FileRequest file(String name) {
    return new FileRequest.Builder().name(name).build();
  }

  private void upload(StorageClient client, String name, byte[] content) {
    client.createFile(file(name)).join().writeAndClose(content).join();
  }

  @Test
  void uploadsInChunksAcrossWrites() throws Exception {
    byte[] content = randomBytes(1400 * KIB);
    FileWriter writer = client().createFile(new FileRequest.Builder()
        .name("dir/big.bin").putMetadata("owner", "test").build()).join();
    // Kept whole; then 768 KiB sent, of which the stand-in persists 512 KiB; then the end.
    writer.write(Arrays.copyOfRange(content, 0, 100 * KIB)).join();
    writer.write(Arrays.copyOfRange(content, 100 * KIB, 900 * KIB)).join();
    writer.writeAndClose(Arrays.copyOfRange(content, 900 * KIB, content.length)).join();
    assertArrayEquals(content, standIn.objectContent("test-bucket", "dir/big.bin"));
    assertArrayEquals(content, Files.readAllBytes(folder.resolve("test-bucket/dir/big.bin")));
    assertEquals("test", standIn.objectMetadata("test-bucket", "dir/big.bin").path("owner")
        .asText());
  }

  @Test
  void savedUploadResumesInAnotherWriter() throws Exception {
    byte[] content = randomBytes(600 * KIB);
    StorageClient client = client();
    FileWriter writer = client.createFile(file("resumed.bin")).join();
    writer.write(Arrays.copyOfRange(content, 0, 300 * KIB)).join();
    FileWriterState state = FileWriterState.parseFrom(writer.save().toByteArray());
    assertEquals(256 * KIB, state.getFilePosition());
    assertEquals(44 * KIB, state.getUnfinished().size());
    client.resumeFile(state).writeAndClose(Arrays.copyOfRange(content, 300 * KIB, 600 * KIB))
        .join();
    assertArrayEquals(content, standIn.objectContent("test-bucket", "resumed.bin"));
  }

  @Test
  void writeToUnknownSessionFails() {
    FileWriter writer = client().resumeFile(FileWriterState.newBuilder()
        .setUploadUrl(standIn.url() + "upload/storage/v1/b/test-bucket/o?upload_id=unknown")
        .build());
    CompletionException e = assertThrows(
        CompletionException.class, () -> writer.writeAndClose(randomBytes(10)).join());
    assertTrue(e.getCause().getMessage().startsWith("404 Not Found"), e.getCause().getMessage());
  }

  @Test
  void composesObjectsInOrder() {
    StorageClient client = client();
    byte[] first = randomBytes(10);
    byte[] second = randomBytes(20);
    upload(client, "first", first);
    upload(client, "second", second);
    client.compose(new ComposeRequest.Builder()
        .addSourceObjects(new ComposeRequest.SourceObject.Builder().name("first").build(),
                          new ComposeRequest.SourceObject.Builder().name("second").build())
        .destination(new FileRequest.Builder().name("both").putMetadata("k", "v").build())
        .build()).join();
    assertArrayEquals(Bytes.concat(first, second), standIn.objectContent("test-bucket", "both"));
    assertEquals("v", standIn.objectMetadata("test-bucket", "both").path("k").asText());
  }

  @Test
  void composeOfMissingSourceFails() {
    CompletionException e = assertThrows(CompletionException.class, () -> client().compose(
        new ComposeRequest.Builder()
            .addSourceObjects(new ComposeRequest.SourceObject.Builder().name("missing").build())
            .destination(file("out"))
            .build()).join());
    assertTrue(e.getCause().getMessage().startsWith("404 Not Found"), e.getCause().getMessage());
  }

  @Test
  void missingBucketFails() {
    RuntimeException e = assertThrows(
        RuntimeException.class, () -> component(Map.of("storage", Map.of())).storageClient());
    assertTrue(e.getMessage().contains("bucket"), e.getMessage());
  }

  @Test
  void storageRequestsRecordedInMeterRegistry() {
    upload(client(), "metered", randomBytes(10));
    assertFalse(meterRegistry.find("gcloud.storage.requests").counters().isEmpty());
  }
}
