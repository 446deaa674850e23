/*
 * Fetches the tokens of the instance's default service account from the metadata server rather
 * than from the token endpoint. Access tokens arrive as JSON and go through the shared parser,
 * while an ID token arrives as a bare body and is wrapped into a TokenResponse.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.google.auth.oauth2.ComputeEngineCredentials;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.common.AggregatedHttpResponse;
import com.linecorp.armeria.common.HttpMethod;
import com.linecorp.armeria.common.QueryParams;
import com.linecorp.armeria.common.RequestHeaders;

import java.time.Clock;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

/**
 * An {@link AccessTokenProvider} for Compute Engine, which asks the metadata server for the tokens
 * of the instance's default service account. The server's host comes from the environment
 * variable {@code GCE_METADATA_HOST}, as in google-auth-library.
 */
public class ComputeEngineAccessTokenProvider extends AccessTokenProvider {

  private static final String SERVICE_ACCOUNT_PATH =
      "/computeMetadata/v1/instance/service-accounts/default/";

  private final WebClient metadataClient;

  @Inject
  public ComputeEngineAccessTokenProvider(WebClient googleApisClient, Clock clock) {
    super(googleApisClient, clock);
    // Built from the options of the injected client, so the metadata client takes its settings
    // except for the base URL.
    metadataClient = WebClient.builder(ComputeEngineCredentials.getMetadataServerUrl())
        .options(googleApisClient.options())
        .build();
  }

  @Override
  CompletableFuture<TokenResponse> fetchAccessToken() {
    return get(SERVICE_ACCOUNT_PATH + "token").thenApply(AccessTokenProvider::parseTokenResponse);
  }

  @Override
  CompletableFuture<TokenResponse> fetchIdToken(String audience) {
    return get(SERVICE_ACCOUNT_PATH + "identity?" + QueryParams.of("audience", audience)
        .toQueryString())
        .thenApply(response -> ImmutableTokenResponse.builder()
            .idToken(checkOk(response).contentUtf8())
            .build());
  }

  private CompletableFuture<AggregatedHttpResponse> get(String path) {
    // The metadata server expects the Metadata-Flavor: Google header on its requests.
    return metadataClient
        .execute(RequestHeaders.of(HttpMethod.GET, path, "Metadata-Flavor", "Google"))
        .aggregate();
  }
}
