/*
 * Supplies ComputeEngineAccessTokenProvider instances by resolving a WebClient and a Clock from
 * its providers in get() and passing them to newInstance, which calls the constructor. create
 * wraps providers into this supplier, and newInstance serves callers that already hold the two
 * values.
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
 * No scope or qualifier is recorded, and nothing is cached, so each get() call yields a new
 * provider object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComputeEngineAccessTokenProvider_Factory implements Factory<ComputeEngineAccessTokenProvider> {
  private final Provider<WebClient> googleApisClientProvider;

  private final Provider<Clock> clockProvider;

  public ComputeEngineAccessTokenProvider_Factory(
      Provider<WebClient> googleApisClientProvider,
      Provider<Clock> clockProvider) {
    this.googleApisClientProvider = googleApisClientProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ComputeEngineAccessTokenProvider get() {
    return newInstance(googleApisClientProvider.get(), clockProvider.get());
  }

  public static ComputeEngineAccessTokenProvider_Factory create(
      Provider<WebClient> googleApisClientProvider,
      Provider<Clock> clockProvider) {
    return new ComputeEngineAccessTokenProvider_Factory(googleApisClientProvider, clockProvider);
  }

  public static ComputeEngineAccessTokenProvider newInstance(
      WebClient googleApisClient, Clock clock) {
    return new ComputeEngineAccessTokenProvider(googleApisClient, clock);
  }
}
