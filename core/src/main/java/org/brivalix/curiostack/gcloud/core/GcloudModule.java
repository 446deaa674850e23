package org.brivalix.curiostack.gcloud.core;

import com.linecorp.armeria.client.ClientDecoration;
import com.linecorp.armeria.client.ClientFactory;
import com.linecorp.armeria.client.ClientFactoryBuilder;
import com.linecorp.armeria.client.ClientOptions;
import com.linecorp.armeria.client.Clients;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.client.metric.MetricCollectingClient;
import com.linecorp.armeria.client.retry.RetryRule;
import com.linecorp.armeria.client.retry.RetryingClient;
import com.linecorp.armeria.common.metric.MeterIdPrefixFunction;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigBeanFactory;

import dagger.BindsOptionalOf;
import dagger.Provides;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Optional;

import javax.inject.Singleton;

/** Provides the {@link GcloudConfig} and the web clients for Google's APIs. */
@dagger.Module
public abstract class GcloudModule {

  /** A {@link MeterRegistry} the caller may bind; the clients record their metrics into it. */
  @BindsOptionalOf
  abstract MeterRegistry meterRegistry();

  /** Reads the "gcloud" subtree of the application config, with defaults in reference.conf. */
  @Provides
  @Singleton
  static GcloudConfig config(Config config) {
    // ConfigBeanFactory needs a no-argument constructor and bean setters, which only the
    // modifiable type has. toImmutable() then throws IllegalStateException if any of the three
    // attributes was left unset.
    return ConfigBeanFactory.create(config.getConfig("gcloud"), ModifiableGcloudConfig.class)
        .toImmutable();
  }

  /**
   * The base client for Google's APIs. Request paths are resolved against the configured base URL.
   * Requests are counted under the "google-apis" meter prefix.
   */
  @Provides
  @Singleton
  @GoogleApis
  static WebClient googleApisClient(Optional<MeterRegistry> meterRegistry, GcloudConfig config) {
    ClientFactoryBuilder factory = ClientFactory.builder();
    // Metrics go to the caller's registry only when one is bound; otherwise the factory keeps its
    // own default.
    meterRegistry.ifPresent(factory::meterRegistry);
    if (config.getDisableEdns()) {
      // Disabling the OPT resource makes the resolver send plain DNS queries without an EDNS
      // record.
      factory.domainNameResolverCustomizer(resolver -> resolver.optResourceEnabled(false));
    }
    return WebClient.builder(config.getGoogleApisUrl())
        .factory(factory.build())
        .decorator(MetricCollectingClient.newDecorator(
            MeterIdPrefixFunction.ofDefault("google-apis")))
        .build();
  }

  /** Derives a client from the {@link GoogleApis} client that retries on server errors. */
  @Provides
  @Singleton
  @RetryingGoogleApis
  static WebClient retryingGoogleApisClient(@GoogleApis WebClient googleApisClient) {
    // The derived client keeps the base client's factory and URL, and retries requests answered
    // with a 5xx status.
    return Clients.newDerivedClient(googleApisClient,
        ClientOptions.DECORATION.newValue(ClientDecoration.of(
            RetryingClient.newDecorator(RetryRule.onServerErrorStatus()))));
  }

  private GcloudModule() {}
}
