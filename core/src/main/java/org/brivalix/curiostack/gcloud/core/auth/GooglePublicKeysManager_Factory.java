/*
 * Supplies GooglePublicKeysManager instances, the key source that GoogleIdTokenVerifier_Factory
 * needs. get() resolves a WebClient and a Clock from the stored providers and passes them to
 * newInstance, which calls the constructor.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.linecorp.armeria.client.WebClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

import javax.inject.Provider;

/**
 * The recorded RetryingGoogleApis qualifier applies to an injected dependency, as in
 * AccessTokenProvider_Factory_Factory; the Singleton scope is only recorded, since get() builds a
 * new manager each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("org.brivalix.curiostack.gcloud.core.RetryingGoogleApis")
@DaggerGenerated
public final class GooglePublicKeysManager_Factory implements Factory<GooglePublicKeysManager> {
  private final Provider<WebClient> googleApisClientProvider;

  private final Provider<Clock> clockProvider;

  public GooglePublicKeysManager_Factory(
      Provider<WebClient> googleApisClientProvider,
      Provider<Clock> clockProvider) {
    this.googleApisClientProvider = googleApisClientProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public GooglePublicKeysManager get() {
    return newInstance(googleApisClientProvider.get(), clockProvider.get());
  }

  public static GooglePublicKeysManager_Factory create(
      Provider<WebClient> googleApisClientProvider,
      Provider<Clock> clockProvider) {
    return new GooglePublicKeysManager_Factory(googleApisClientProvider, clockProvider);
  }

  public static GooglePublicKeysManager newInstance(
      WebClient googleApisClient, Clock clock) {
    return new GooglePublicKeysManager(googleApisClient, clock);
  }
}
