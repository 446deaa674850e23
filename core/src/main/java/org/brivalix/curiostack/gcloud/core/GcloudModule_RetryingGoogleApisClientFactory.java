/*
 * Produces the WebClient qualified with RetryingGoogleApis by taking a GoogleApis-qualified client
 * from its provider and passing it to GcloudModule.retryingGoogleApisClient. The qualifier
 * metadata lists RetryingGoogleApis for the produced client and GoogleApis for the client it
 * depends on.
 */
package org.brivalix.curiostack.gcloud.core;

import com.linecorp.armeria.client.WebClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "org.brivalix.curiostack.gcloud.core.RetryingGoogleApis",
    "org.brivalix.curiostack.gcloud.core.GoogleApis"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GcloudModule_RetryingGoogleApisClientFactory implements Factory<WebClient> {
  // Supplies the GoogleApis-qualified client that gets wrapped; it is resolved again on every
  // get() call.
  private final Provider<WebClient> googleApisClientProvider;

  public GcloudModule_RetryingGoogleApisClientFactory(
      Provider<WebClient> googleApisClientProvider) {
    this.googleApisClientProvider = googleApisClientProvider;
  }

  @Override
  public WebClient get() {
    return retryingGoogleApisClient(googleApisClientProvider.get());
  }

  public static GcloudModule_RetryingGoogleApisClientFactory create(
      Provider<WebClient> googleApisClientProvider) {
    return new GcloudModule_RetryingGoogleApisClientFactory(googleApisClientProvider);
  }

  public static WebClient retryingGoogleApisClient(WebClient googleApisClient) {
    // A null return from the module method makes this throw rather than hand null to callers.
    return Preconditions.checkNotNullFromProvides(GcloudModule.retryingGoogleApisClient(googleApisClient));
  }
}
