/*
 * Dagger module that supplies the storage settings and the WebClient used for storage calls. The
 * config comes from the application's Typesafe Config. The client is derived from the retrying
 * authenticated Google APIs client, with request metrics added.
 */
package org.brivalix.curiostack.gcloud.storage;

import com.linecorp.armeria.client.ClientDecoration;
import com.linecorp.armeria.client.ClientOptions;
import com.linecorp.armeria.client.Clients;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.client.metric.MetricCollectingClient;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigBeanFactory;

import dagger.Provides;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.auth.RetryingAuthenticatedGoogleApis;

@dagger.Module
public abstract class StorageModule {

  /**
   * Both the base and the decorated clients are WebClient, so this qualifier keeps the
   * metric-collecting one apart.
   */
  @Qualifier
  @interface ForStorage {}

  @Provides
  @Singleton
  static StorageConfig config(Config config) {
    // Binds the "storage" subtree onto a mutable bean, then freezes it. If that path is absent,
    // getConfig throws ConfigException.Missing.
    return ConfigBeanFactory.create(
            config.getConfig("storage"), ModifiableStorageConfig.class)
        .toImmutable();
  }

  @Provides
  @Singleton
  @ForStorage
  static WebClient metricClient(
      @RetryingAuthenticatedGoogleApis WebClient httpClient) {
    // The derived client keeps the base client's options and adds one metric decorator on top. The
    // base client stays undecorated for its other users.
    return Clients.newDerivedClient(httpClient,
        ClientOptions.DECORATION.newValue(ClientDecoration.of(
            MetricCollectingClient.newDecorator(MetricLabels.storageRequestLabeler()))));
  }

  /**
   * This constructor is private because the module only holds static provider methods.
   */
  private StorageModule() {}
}
