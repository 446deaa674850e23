/*
 * Dagger factory that adapts StorageModule.config into a Factory. It pulls the raw Config from its
 * provider on each get().
 */
package org.brivalix.curiostack.gcloud.storage;

import com.typesafe.config.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ConfigFactory implements Factory<StorageConfig> {
  private final Provider<Config> configProvider;

  public StorageModule_ConfigFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public StorageConfig get() {
    // A new StorageConfig is bound on every call, and no scoping is applied inside this factory.
    return config(configProvider.get());
  }

  public static StorageModule_ConfigFactory create(Provider<Config> configProvider) {
    return new StorageModule_ConfigFactory(configProvider);
  }

  public static StorageConfig config(Config config) {
    // If the module method returns null, this throws an exception instead of passing null into the
    // graph.
    return Preconditions.checkNotNullFromProvides(StorageModule.config(config));
  }
}
