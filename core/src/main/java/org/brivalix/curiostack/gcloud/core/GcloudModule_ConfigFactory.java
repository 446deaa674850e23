/*
 * Supplies a GcloudConfig to Dagger by pulling a Config from its provider and handing it to
 * GcloudModule.config, rejecting a null result.
 */
package org.brivalix.curiostack.gcloud.core;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GcloudModule_ConfigFactory implements Factory<GcloudConfig> {
  private final Provider<Config> configProvider;

  public GcloudModule_ConfigFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GcloudConfig get() {
    // Each call resolves the provider again and calls GcloudModule.config anew; no value is cached
    // here.
    return config(configProvider.get());
  }

  public static GcloudModule_ConfigFactory create(Provider<Config> configProvider) {
    return new GcloudModule_ConfigFactory(configProvider);
  }

  public static GcloudConfig config(Config config) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // null from this factory.
    return Preconditions.checkNotNullFromProvides(GcloudModule.config(config));
  }
}
