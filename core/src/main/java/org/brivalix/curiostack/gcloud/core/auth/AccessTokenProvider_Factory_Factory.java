/*
 * Supplies AccessTokenProvider.Factory instances to the dependency graph. get() pulls a WebClient
 * and then a Clock from the two stored providers and hands them to newInstance, which calls the
 * Factory constructor. create builds this supplier from providers, while newInstance lets callers
 * build a Factory straight from ready values with no providers involved.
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
 * The Singleton scope is only recorded here: the class keeps no cached instance, so every get()
 * call builds a fresh Factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("org.brivalix.curiostack.gcloud.core.RetryingGoogleApis")
@DaggerGenerated
public final class AccessTokenProvider_Factory_Factory implements Factory<AccessTokenProvider.Factory> {
  private final Provider<WebClient> googleApisClientProvider;

  private final Provider<Clock> clockProvider;

  public AccessTokenProvider_Factory_Factory(
      Provider<WebClient> googleApisClientProvider,
      Provider<Clock> clockProvider) {
    this.googleApisClientProvider = googleApisClientProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccessTokenProvider.Factory get() {
    return newInstance(googleApisClientProvider.get(), clockProvider.get());
  }

  public static AccessTokenProvider_Factory_Factory create(
      Provider<WebClient> googleApisClientProvider,
      Provider<Clock> clockProvider) {
    return new AccessTokenProvider_Factory_Factory(googleApisClientProvider, clockProvider);
  }

  public static AccessTokenProvider.Factory newInstance(
      WebClient googleApisClient, Clock clock) {
    return new AccessTokenProvider.Factory(googleApisClient, clock);
  }
}
