/*
 * Supplies the GoogleCredentialsDecoratingClient.Factory that both authenticated WebClient
 * factories consume, built from one AccessTokenProvider. get() resolves that provider and passes
 * the result to newInstance, which calls the Factory constructor.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GoogleCredentialsDecoratingClient_Factory_Factory implements Factory<GoogleCredentialsDecoratingClient.Factory> {
  /**
   * Despite lacking the usual Provider suffix, this field holds a Provider, so get() must be
   * called on it to obtain the AccessTokenProvider.
   */
  private final Provider<AccessTokenProvider> accessTokenProvider;

  public GoogleCredentialsDecoratingClient_Factory_Factory(
      Provider<AccessTokenProvider> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public GoogleCredentialsDecoratingClient.Factory get() {
    return newInstance(accessTokenProvider.get());
  }

  public static GoogleCredentialsDecoratingClient_Factory_Factory create(
      Provider<AccessTokenProvider> accessTokenProvider) {
    return new GoogleCredentialsDecoratingClient_Factory_Factory(accessTokenProvider);
  }

  public static GoogleCredentialsDecoratingClient.Factory newInstance(
      AccessTokenProvider accessTokenProvider) {
    return new GoogleCredentialsDecoratingClient.Factory(accessTokenProvider);
  }
}
