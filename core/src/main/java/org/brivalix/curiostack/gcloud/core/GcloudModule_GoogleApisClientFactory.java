/*
 * Builds the WebClient qualified with GoogleApis from two dependencies: an optional MeterRegistry
 * and the GcloudConfig. get() resolves both providers, then passes them to the static
 * googleApisClient, which delegates to GcloudModule and rejects a null result. The static create
 * and googleApisClient methods let callers build the factory or the client without going through
 * get().
 */
package org.brivalix.curiostack.gcloud.core;

import com.linecorp.armeria.client.WebClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Optional;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("org.brivalix.curiostack.gcloud.core.GoogleApis")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GcloudModule_GoogleApisClientFactory implements Factory<WebClient> {
  // The Optional may be empty; it is passed to GcloudModule unchanged.
  private final Provider<Optional<MeterRegistry>> meterRegistryProvider;

  private final Provider<GcloudConfig> configProvider;

  public GcloudModule_GoogleApisClientFactory(Provider<Optional<MeterRegistry>> meterRegistryProvider,
      Provider<GcloudConfig> configProvider) {
    this.meterRegistryProvider = meterRegistryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public WebClient get() {
    // The meter registry provider is resolved before the config provider, on every call.
    return googleApisClient(meterRegistryProvider.get(), configProvider.get());
  }

  public static GcloudModule_GoogleApisClientFactory create(
      Provider<Optional<MeterRegistry>> meterRegistryProvider,
      Provider<GcloudConfig> configProvider) {
    return new GcloudModule_GoogleApisClientFactory(meterRegistryProvider, configProvider);
  }

  public static WebClient googleApisClient(Optional<MeterRegistry> meterRegistry,
      GcloudConfig config) {
    return Preconditions.checkNotNullFromProvides(GcloudModule.googleApisClient(meterRegistry, config));
  }
}
