/*
 * Produces the WebClient for authenticated Google API calls by passing a base WebClient and a
 * GoogleCredentialsDecoratingClient.Factory to GcloudAuthModule.authenticatedGoogleApisClient.
 * get() resolves both providers on each call and forwards through the static
 * authenticatedGoogleApisClient method, which also serves callers holding ready values. The
 * decorator factory comes from an AccessTokenProvider, tying this client to the token chain built
 * by the other factories.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.linecorp.armeria.client.WebClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Two qualifiers are recorded because the produced object and an injected dependency are both
 * WebClient; only qualifiers keep such bindings apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "org.brivalix.curiostack.gcloud.core.auth.AuthenticatedGoogleApis",
  "org.brivalix.curiostack.gcloud.core.GoogleApis"
})
@DaggerGenerated
public final class GcloudAuthModule_AuthenticatedGoogleApisClientFactory implements Factory<WebClient> {
  private final Provider<WebClient> googleApisClientProvider;

  private final Provider<GoogleCredentialsDecoratingClient.Factory> credentialsDecoratorProvider;

  public GcloudAuthModule_AuthenticatedGoogleApisClientFactory(
      Provider<WebClient> googleApisClientProvider,
      Provider<GoogleCredentialsDecoratingClient.Factory> credentialsDecoratorProvider) {
    this.googleApisClientProvider = googleApisClientProvider;
    this.credentialsDecoratorProvider = credentialsDecoratorProvider;
  }

  @Override
  public WebClient get() {
    return authenticatedGoogleApisClient(
        googleApisClientProvider.get(), credentialsDecoratorProvider.get());
  }

  public static GcloudAuthModule_AuthenticatedGoogleApisClientFactory create(
      Provider<WebClient> googleApisClientProvider,
      Provider<GoogleCredentialsDecoratingClient.Factory> credentialsDecoratorProvider) {
    return new GcloudAuthModule_AuthenticatedGoogleApisClientFactory(
        googleApisClientProvider, credentialsDecoratorProvider);
  }

  public static WebClient authenticatedGoogleApisClient(
      WebClient googleApisClient, GoogleCredentialsDecoratingClient.Factory credentialsDecorator) {
    // A null result from the module method becomes a NullPointerException rather than a null
    // client in the graph.
    return Preconditions.checkNotNullFromProvides(
        GcloudAuthModule.authenticatedGoogleApisClient(googleApisClient, credentialsDecorator));
  }
}
