/*
 * Dagger factory that builds a StorageClient from a provided WebClient and StorageConfig. Its
 * metadata marks the client as singleton-scoped and its WebClient as the ForStorage-qualified one.
 * get() asks both providers for a value on every call and hands them to newInstance.
 */
package org.brivalix.curiostack.gcloud.storage;

import com.linecorp.armeria.client.WebClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("org.brivalix.curiostack.gcloud.storage.StorageModule.ForStorage")
@DaggerGenerated
public final class StorageClient_Factory implements Factory<StorageClient> {
  private final Provider<WebClient> httpClientProvider;

  private final Provider<StorageConfig> configProvider;

  public StorageClient_Factory(
      Provider<WebClient> httpClientProvider, Provider<StorageConfig> configProvider) {
    this.httpClientProvider = httpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public StorageClient get() {
    // Nothing is cached here, so any singleton reuse has to come from the code that holds this
    // factory.
    return newInstance(httpClientProvider.get(), configProvider.get());
  }

  public static StorageClient_Factory create(
      Provider<WebClient> httpClientProvider, Provider<StorageConfig> configProvider) {
    return new StorageClient_Factory(httpClientProvider, configProvider);
  }

  /**
   * This builds a client straight from ready values, without going through providers.
   */
  public static StorageClient newInstance(WebClient httpClient, StorageConfig config) {
    return new StorageClient(httpClient, config);
  }
}
