/*
 * Builds Credentials from a GcloudAuthConfig through GcloudAuthModule.credentials. get() resolves
 * the config provider and forwards to the static credentials method, which can also be called
 * directly with a config in hand.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.google.auth.Credentials;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GcloudAuthModule_CredentialsFactory implements Factory<Credentials> {
  private final Provider<GcloudAuthConfig> configProvider;

  public GcloudAuthModule_CredentialsFactory(Provider<GcloudAuthConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Credentials get() {
    return credentials(configProvider.get());
  }

  public static GcloudAuthModule_CredentialsFactory create(
      Provider<GcloudAuthConfig> configProvider) {
    return new GcloudAuthModule_CredentialsFactory(configProvider);
  }

  public static Credentials credentials(GcloudAuthConfig config) {
    // Exceptions thrown by the module method propagate unchanged; only a null result is turned
    // into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(GcloudAuthModule.credentials(config));
  }
}
