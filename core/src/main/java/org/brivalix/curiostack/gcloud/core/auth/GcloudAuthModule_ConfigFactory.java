/*
 * Turns the application's typesafe Config into a GcloudAuthConfig: get() resolves the Config
 * provider on every call and delegates to the static config method, which wraps
 * GcloudAuthModule.config.
 */
package org.brivalix.curiostack.gcloud.core.auth;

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
public final class GcloudAuthModule_ConfigFactory implements Factory<GcloudAuthConfig> {
  private final Provider<Config> configProvider;

  public GcloudAuthModule_ConfigFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GcloudAuthConfig get() {
    return config(configProvider.get());
  }

  public static GcloudAuthModule_ConfigFactory create(Provider<Config> configProvider) {
    return new GcloudAuthModule_ConfigFactory(configProvider);
  }

  public static GcloudAuthConfig config(Config config) {
    // A null from the module method is rejected with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(GcloudAuthModule.config(config));
  }
}
