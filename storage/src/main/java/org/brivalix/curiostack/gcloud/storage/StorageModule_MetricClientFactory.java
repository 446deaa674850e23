/*
 * Dagger factory that produces the ForStorage-qualified WebClient. Its input is the
 * RetryingAuthenticatedGoogleApis client from its provider, which it hands to
 * StorageModule.metricClient.
 */
package org.brivalix.curiostack.gcloud.storage;

import com.linecorp.armeria.client.WebClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "org.brivalix.curiostack.gcloud.storage.StorageModule.ForStorage",
  "org.brivalix.curiostack.gcloud.core.auth.RetryingAuthenticatedGoogleApis"
})
@DaggerGenerated
public final class StorageModule_MetricClientFactory implements Factory<WebClient> {
  private final Provider<WebClient> httpClientProvider;

  public StorageModule_MetricClientFactory(Provider<WebClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public WebClient get() {
    // Each call derives a new decorated client from whatever the provider returns. Reuse depends
    // on the singleton scoping applied outside this class.
    return metricClient(httpClientProvider.get());
  }

  public static StorageModule_MetricClientFactory create(
      Provider<WebClient> httpClientProvider) {
    return new StorageModule_MetricClientFactory(httpClientProvider);
  }

  // This is a static entry point for building the decorated client without a provider. It rejects
  // a null result from the module.
  public static WebClient metricClient(WebClient httpClient) {
    return Preconditions.checkNotNullFromProvides(StorageModule.metricClient(httpClient));
  }
}
