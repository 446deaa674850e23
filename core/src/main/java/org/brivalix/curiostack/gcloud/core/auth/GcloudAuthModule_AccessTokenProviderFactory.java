/*
 * Supplies the AccessTokenProvider by delegating to GcloudAuthModule.accessTokenProvider. get()
 * resolves an AccessTokenProvider.Factory and Credentials from the stored providers and routes
 * them through the static accessTokenProvider method, which callers holding both values may also
 * use directly. Its result is what GoogleCredentialsDecoratingClient_Factory_Factory consumes.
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
public final class GcloudAuthModule_AccessTokenProviderFactory implements Factory<AccessTokenProvider> {
  private final Provider<AccessTokenProvider.Factory> factoryProvider;

  private final Provider<Credentials> credentialsProvider;

  public GcloudAuthModule_AccessTokenProviderFactory(
      Provider<AccessTokenProvider.Factory> factoryProvider,
      Provider<Credentials> credentialsProvider) {
    this.factoryProvider = factoryProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public AccessTokenProvider get() {
    return accessTokenProvider(factoryProvider.get(), credentialsProvider.get());
  }

  public static GcloudAuthModule_AccessTokenProviderFactory create(
      Provider<AccessTokenProvider.Factory> factoryProvider,
      Provider<Credentials> credentialsProvider) {
    return new GcloudAuthModule_AccessTokenProviderFactory(factoryProvider, credentialsProvider);
  }

  public static AccessTokenProvider accessTokenProvider(
      AccessTokenProvider.Factory factory, Credentials credentials) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null provider is rejected here instead of being handed on.
    return Preconditions.checkNotNullFromProvides(
        GcloudAuthModule.accessTokenProvider(factory, credentials));
  }
}
