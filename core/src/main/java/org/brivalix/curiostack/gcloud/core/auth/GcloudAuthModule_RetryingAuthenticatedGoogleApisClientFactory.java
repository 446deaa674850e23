/*
 * Produces the retrying, authenticated WebClient for Google APIs by passing a base WebClient and a
 * GoogleCredentialsDecoratingClient.Factory to
 * GcloudAuthModule.retryingAuthenticatedGoogleApisClient. get() resolves both providers on each
 * call and forwards through the static retryingAuthenticatedGoogleApisClient method. The wiring
 * mirrors the non-retrying authenticated client factory; only the module method and the recorded
 * qualifiers differ.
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
 * Both recorded qualifiers are needed because the produced object and an injected dependency are
 * each a WebClient; the qualifiers separate this binding from the other WebClient bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "org.brivalix.curiostack.gcloud.core.auth.RetryingAuthenticatedGoogleApis",
  "org.brivalix.curiostack.gcloud.core.RetryingGoogleApis"
})
@DaggerGenerated
public final class GcloudAuthModule_RetryingAuthenticatedGoogleApisClientFactory implements Factory<WebClient> {
  private final Provider<WebClient> googleApisClientProvider;

  private final Provider<GoogleCredentialsDecoratingClient.Factory> credentialsDecoratorProvider;

  public GcloudAuthModule_RetryingAuthenticatedGoogleApisClientFactory(
      Provider<WebClient> googleApisClientProvider,
      Provider<GoogleCredentialsDecoratingClient.Factory> credentialsDecoratorProvider) {
    this.googleApisClientProvider = googleApisClientProvider;
    this.credentialsDecoratorProvider = credentialsDecoratorProvider;
  }

  @Override
  public WebClient get() {
    return retryingAuthenticatedGoogleApisClient(
        googleApisClientProvider.get(), credentialsDecoratorProvider.get());
  }

  public static GcloudAuthModule_RetryingAuthenticatedGoogleApisClientFactory create(
      Provider<WebClient> googleApisClientProvider,
      Provider<GoogleCredentialsDecoratingClient.Factory> credentialsDecoratorProvider) {
    return new GcloudAuthModule_RetryingAuthenticatedGoogleApisClientFactory(
        googleApisClientProvider, credentialsDecoratorProvider);
  }

  public static WebClient retryingAuthenticatedGoogleApisClient(
      WebClient googleApisClient, GoogleCredentialsDecoratingClient.Factory credentialsDecorator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null client is handed out.
    return Preconditions.checkNotNullFromProvides(
        GcloudAuthModule.retryingAuthenticatedGoogleApisClient(googleApisClient, credentialsDecorator));
  }
}
