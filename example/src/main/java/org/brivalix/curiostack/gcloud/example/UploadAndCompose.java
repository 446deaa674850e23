package org.brivalix.curiostack.gcloud.example;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import dagger.BindsInstance;
import dagger.Component;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;

import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.GcloudModule;
import org.brivalix.curiostack.gcloud.core.auth.GcloudAuthModule;
import org.brivalix.curiostack.gcloud.storage.FileWriter;
import org.brivalix.curiostack.gcloud.storage.StorageClient;
import org.brivalix.curiostack.gcloud.storage.StorageClient.ComposeRequest;
import org.brivalix.curiostack.gcloud.storage.StorageClient.FileRequest;
import org.brivalix.curiostack.gcloud.storage.StorageModule;

/**
 * Uploads the local files named on the command line to the configured bucket and composes them,
 * in order, into one object. Usage: {@code UploadAndCompose <destination> <file>...}
 */
public final class UploadAndCompose {

  @Singleton
  @Component(modules = {GcloudModule.class, GcloudAuthModule.class, StorageModule.class})
  interface ExampleComponent {
    StorageClient storageClient();

    @Component.Factory
    interface Factory {
      ExampleComponent create(@BindsInstance Config config, @BindsInstance Clock clock);
    }
  }

  public static void main(String[] args) throws IOException {
    StorageClient storage = DaggerUploadAndCompose_ExampleComponent.factory()
        .create(ConfigFactory.load(), Clock.systemUTC())
        .storageClient();
    ComposeRequest.Builder compose = new ComposeRequest.Builder();
    for (int i = 1; i < args.length; i++) {
      Path file = Paths.get(args[i]);
      String name = file.getFileName().toString();
      FileWriter writer = storage.createFile(new FileRequest.Builder().name(name).build()).join();
      try (InputStream in = Files.newInputStream(file)) {
        for (byte[] chunk = in.readNBytes(1 << 20); chunk.length > 0;
             chunk = in.readNBytes(1 << 20)) {
          writer.write(chunk).join();
        }
      }
      writer.writeAndClose(new byte[0]).join();
      System.out.println("Uploaded " + file + " (" + Files.size(file) + " bytes) as " + name);
      compose.addSourceObjects(new ComposeRequest.SourceObject.Builder().name(name).build());
    }
    storage.compose(compose.destination(new FileRequest.Builder().name(args[0]).build()).build())
        .join();
    System.out.println("Composed " + (args.length - 1) + " files into " + args[0]);
  }

  private UploadAndCompose() {}
}
