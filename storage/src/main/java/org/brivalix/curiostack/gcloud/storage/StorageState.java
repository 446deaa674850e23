/*
 * Protobuf descriptor holder for storage-state.proto, which defines the FileWriterState message.
 * The static initializer parses the embedded serialized descriptor, which has no file
 * dependencies. From it, the initializer picks out the message type and builds the reflection
 * accessor table that the generated message class relies on. The file declares no extensions, so
 * registration does nothing.
 */
package org.brivalix.curiostack.gcloud.storage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class StorageState {
  private StorageState() {}

  /**
   * This is empty because the proto defines no extensions to register.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(ExtensionRegistry registry) {
    // The full registry is a subtype of the lite one, so this just delegates to the lite overload.
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  static final Descriptors.Descriptor internal_static_curiostack_gcloud_storage_FileWriterState_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_curiostack_gcloud_storage_FileWriterState_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      "\n:org/brivalix/curiostack/gcloud/"
          + "storage/storage-state.proto\022\031curiostack"
          + ".gcloud.storage\"P\n\017FileWriterState\022\022\n\n"
          + "upload_url\030\001 \001(\t\022\025\n\rfile_position\030\002 \001(\004"
          + "\022\022\n\nunfinished\030\003 \001(\014B*\n&org.brivalix."
          + "curiostack.gcloud.storageP\001b\006proto3"
    };
    // This assignment must come first, because the lines below read the result through
    // getDescriptor() and would otherwise get null.
    descriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData, new Descriptors.FileDescriptor[] {});
    internal_static_curiostack_gcloud_storage_FileWriterState_descriptor =
        getDescriptor().getMessageTypes().get(0);
    internal_static_curiostack_gcloud_storage_FileWriterState_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_curiostack_gcloud_storage_FileWriterState_descriptor,
            new String[] {
              "UploadUrl", "FilePosition", "Unfinished",
            });
  }
}
