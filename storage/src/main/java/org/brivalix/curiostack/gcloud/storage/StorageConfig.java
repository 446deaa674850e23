package org.brivalix.curiostack.gcloud.storage;

import org.immutables.value.Value.Immutable;
import org.immutables.value.Value.Modifiable;

/** The configuration of Cloud Storage, read from the {@code storage} subtree. */
@Immutable
@Modifiable
public interface StorageConfig {

  /** The bucket that files are written to. */
  String getBucket();

  class Builder extends ImmutableStorageConfig.Builder {}
}
