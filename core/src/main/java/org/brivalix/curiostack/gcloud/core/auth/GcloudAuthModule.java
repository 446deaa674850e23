/*
 * Wires credentials into the authenticated clients: the config yields Credentials, the Credentials
 * pick an AccessTokenProvider through its Factory, and that provider feeds the decorator added to
 * both the plain and the retrying Google API clients.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.google.auth.Credentials;
import com.google.auth.oauth2.GoogleCredentials;
import com.linecorp.armeria.client.ClientDecoration;
import com.linecorp.armeria.client.ClientOptions;
import com.linecorp.armeria.client.Clients;
import com.linecorp.armeria.client.WebClient;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigBeanFactory;

import dagger.Provides;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.GoogleApis;
import org.brivalix.curiostack.gcloud.core.RetryingGoogleApis;

/** Provides the credentials, their access tokens and the authenticated Google API clients. */
@dagger.Module
public abstract class GcloudAuthModule {

  /** Reads the "gcloud" subtree of the application config, with defaults in reference.conf. */
  @Provides
  @Singleton
  static GcloudAuthConfig config(Config config) {
    // Missing keys in the subtree fail here unless reference.conf supplies them.
    return ConfigBeanFactory.create(config.getConfig("gcloud"), ModifiableGcloudAuthConfig.class)
        .toImmutable();
  }

  /**
   * The credentials of the configured service-account key, or else Application Default
   * Credentials, scoped with the configured scopes when they require scopes.
   */
  @Provides
  @Singleton
  static Credentials credentials(GcloudAuthConfig config) {
    GoogleCredentials credentials;
    try {
      // An empty key string selects Application Default Credentials; otherwise the string is
      // base64-decoded into the JSON key. Malformed base64 raises IllegalArgumentException from
      // the decoder, which this catch does not wrap.
      credentials = config.getServiceAccountBase64().isEmpty()
                    ? GoogleCredentials.getApplicationDefault()
                    : GoogleCredentials.fromStream(new ByteArrayInputStream(
                        Base64.getDecoder().decode(config.getServiceAccountBase64())));
    } catch (IOException e) {
      throw new UncheckedIOException("Could not load Google credentials.", e);
    }
    // Scopes are applied only when the credentials report that they need them; other credentials
    // are returned as loaded.
    return credentials.createScopedRequired()
           ? credentials.createScoped(config.getCredentialScopes())
           : credentials;
  }

  @Provides
  @Singleton
  static AccessTokenProvider accessTokenProvider(
      AccessTokenProvider.Factory factory, Credentials credentials) {
    // A singleton, so both authenticated clients share one provider and hence one cached access
    // token; unsupported credential types fail provisioning here.
    return factory.create(credentials);
  }

  @Provides
  @Singleton
  @AuthenticatedGoogleApis
  static WebClient authenticatedGoogleApisClient(
      @GoogleApis WebClient googleApisClient,
      GoogleCredentialsDecoratingClient.Factory credentialsDecorator) {
    return authenticated(googleApisClient, credentialsDecorator);
  }

  @Provides
  @Singleton
  @RetryingAuthenticatedGoogleApis
  static WebClient retryingAuthenticatedGoogleApisClient(
      @RetryingGoogleApis WebClient googleApisClient,
      GoogleCredentialsDecoratingClient.Factory credentialsDecorator) {
    return authenticated(googleApisClient, credentialsDecorator);
  }

  private static WebClient authenticated(
      WebClient client, GoogleCredentialsDecoratingClient.Factory credentialsDecorator) {
    // The derived client keeps the base client's options and sets the access-token decorator
    // through the decoration option.
    return Clients.newDerivedClient(client,
        ClientOptions.DECORATION.newValue(ClientDecoration.of(
            credentialsDecorator.newAccessTokenDecorator())));
  }

  private GcloudAuthModule() {}
}
