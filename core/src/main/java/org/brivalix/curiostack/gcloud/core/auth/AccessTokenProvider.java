/*
 * Obtains OAuth2 access tokens and Google ID tokens for whichever kind of credentials is
 * configured. The Factory picks a subclass from the runtime type of the credentials, and each
 * subclass supplies only the two fetch methods. getAccessToken keeps the last access token with
 * its expiry under the object's lock and calls fetchAccessToken only when that token is missing or
 * near expiry. ID tokens are fetched anew on every call. The service-account and user-credential
 * subclasses post forms through requestToken, while parseTokenResponse and checkOk are also used
 * by other classes in this package.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.auth.Credentials;
import com.google.auth.oauth2.ComputeEngineCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;
import com.linecorp.armeria.client.InvalidHttpResponseException;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.common.AggregatedHttpResponse;
import com.linecorp.armeria.common.HttpMethod;
import com.linecorp.armeria.common.HttpRequest;
import com.linecorp.armeria.common.HttpStatus;
import com.linecorp.armeria.common.MediaType;
import com.linecorp.armeria.common.QueryParams;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.GeneralSecurityException;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.RetryingGoogleApis;

/**
 * Provides access tokens and Google ID tokens for {@link Credentials}. An access token is reused
 * until shortly before it expires, as measured by the {@link Clock}, and then fetched again.
 */
public abstract class AccessTokenProvider {

  /** Creates the {@link AccessTokenProvider} that fits the type of the {@link Credentials}. */
  @Singleton
  public static class Factory {

    private final WebClient googleApisClient;
    private final Clock clock;

    @Inject
    public Factory(@RetryingGoogleApis WebClient googleApisClient, Clock clock) {
      this.googleApisClient = googleApisClient;
      this.clock = clock;
    }

    /**
     * The checks run in order and the first matching type wins; the Compute Engine provider takes
     * no credentials object because it asks the metadata server instead, and any other type is
     * rejected here.
     */
    public AccessTokenProvider create(Credentials credentials) {
      if (credentials instanceof ServiceAccountCredentials) {
        return new ServiceAccountAccessTokenProvider(
            googleApisClient, clock, (ServiceAccountCredentials) credentials);
      }
      if (credentials instanceof UserCredentials) {
        return new UserCredentialsAccessTokenProvider(
            googleApisClient, clock, (UserCredentials) credentials);
      }
      if (credentials instanceof ComputeEngineCredentials) {
        return new ComputeEngineAccessTokenProvider(googleApisClient, clock);
      }
      throw new IllegalArgumentException(
          "Unsupported credentials type: " + credentials.getClass().getName());
    }
  }

  /**
   * Example: a token fetched at 10:00:00 with expires_in 3600 expires at 11:00:00 and is served
   * from the cache only while the clock reads before 10:59:00.
   */
  private static final Duration EXPIRY_MARGIN = Duration.ofMinutes(1);
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
  /**
   * Resolved against the base URL of the injected client, and also used to build the audience of
   * signed assertions.
   */
  private static final String TOKEN_PATH = "/oauth2/v4/token";

  protected final WebClient googleApisClient;
  protected final Clock clock;

  /**
   * Guarded by this; a null token or the Instant.MIN expiry makes the first call fetch.
   */
  @Nullable private String accessToken;
  private Instant accessTokenExpiration = Instant.MIN;

  protected AccessTokenProvider(WebClient googleApisClient, Clock clock) {
    this.googleApisClient = googleApisClient;
    this.clock = clock;
  }

  /** Returns an access token, reused while it has not come close to expiring. */
  public CompletableFuture<String> getAccessToken() {
    // Read before the fetch starts, so the stored expiry is measured from before the request and
    // errs early rather than late.
    Instant now = clock.instant();
    // The lock covers only the check and the later store, not the fetch, so callers that find a
    // stale token each start their own fetch and whichever completes last is kept.
    synchronized (this) {
      if (accessToken != null && now.isBefore(accessTokenExpiration.minus(EXPIRY_MARGIN))) {
        return CompletableFuture.completedFuture(accessToken);
      }
    }
    // Example: a response with expires_in 0 stores an expiry equal to now, which is never after
    // now plus the margin, so every call fetches again.
    return fetchAccessToken().thenApply(response -> {
      synchronized (this) {
        accessToken = response.accessToken();
        accessTokenExpiration = now.plusSeconds(response.expiresIn());
      }
      return response.accessToken();
    });
  }

  /** Returns a Google ID token for the {@code audience}. */
  public CompletableFuture<String> getGoogleIdToken(String audience) {
    // No caching here; each call goes to the server.
    return fetchIdToken(audience).thenApply(TokenResponse::idToken);
  }

  abstract CompletableFuture<TokenResponse> fetchAccessToken();

  abstract CompletableFuture<TokenResponse> fetchIdToken(String audience);

  /** Posts a form to the token endpoint and parses its answer. */
  CompletableFuture<TokenResponse> requestToken(QueryParams form) {
    // The form is sent as a URL-encoded body; the client comes from the Factory, which injects the
    // retrying client.
    return googleApisClient
        .execute(HttpRequest.of(HttpMethod.POST, TOKEN_PATH, MediaType.FORM_DATA,
                                form.toQueryString()))
        .aggregate()
        .thenApply(AccessTokenProvider::parseTokenResponse);
  }

  /**
   * A non-200 status raises InvalidHttpResponseException and unreadable JSON raises
   * UncheckedIOException; inside thenApply either one completes the future exceptionally.
   */
  static TokenResponse parseTokenResponse(AggregatedHttpResponse response) {
    try {
      return OBJECT_MAPPER.readValue(checkOk(response).contentUtf8(), TokenResponse.class);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Fails with the status and body of a response that is not 200 OK. */
  static AggregatedHttpResponse checkOk(AggregatedHttpResponse response) {
    // The message carries the status and the full body, e.g. "400 Bad Request: {...}".
    if (!response.status().equals(HttpStatus.OK)) {
      throw new InvalidHttpResponseException(
          response, response.status() + ": " + response.contentUtf8(), null);
    }
    return response;
  }

  /** Signs JWT-bearer assertions with the key of a service account. */
  private static final class ServiceAccountAccessTokenProvider extends AccessTokenProvider {

    private final ServiceAccountCredentials credentials;

    ServiceAccountAccessTokenProvider(
        WebClient googleApisClient, Clock clock, ServiceAccountCredentials credentials) {
      super(googleApisClient, clock);
      this.credentials = credentials;
    }

    @Override
    CompletableFuture<TokenResponse> fetchAccessToken() {
      // Scopes are joined by single spaces, so ["a", "b"] becomes "a b"; an empty scope list gives
      // an empty scope claim.
      return requestToken(assertion("scope", String.join(" ", credentials.getScopes())));
    }

    @Override
    CompletableFuture<TokenResponse> fetchIdToken(String audience) {
      // A target_audience claim in place of a scope asks the endpoint for an ID token.
      return requestToken(assertion("target_audience", audience));
    }

    private QueryParams assertion(String claim, String value) {
      // The assertion is valid from now for one hour, e.g. iat 1000 gives exp 4600.
      long now = clock.instant().getEpochSecond();
      JsonWebSignature.Header header = new JsonWebSignature.Header()
          .setAlgorithm("RS256").setType("JWT").setKeyId(credentials.getPrivateKeyId());
      JsonWebToken.Payload payload = new JsonWebToken.Payload()
          .setIssuer(credentials.getClientEmail())
          .setAudience(googleApisClient.uri().resolve(TOKEN_PATH).toString())
          .setIssuedAtTimeSeconds(now)
          .setExpirationTimeSeconds(now + Duration.ofHours(1).getSeconds());
      // Added as an extra payload field beside the standard claims.
      payload.set(claim, value);
      try {
        return QueryParams.of(
            "grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer",
            "assertion", JsonWebSignature.signUsingRsaSha256(
                credentials.getPrivateKey(), GsonFactory.getDefaultInstance(), header, payload));
      } catch (GeneralSecurityException | IOException e) {
        // Thrown directly from the fetch method, and so from getAccessToken or getGoogleIdToken,
        // rather than as a failed future.
        throw new IllegalStateException("Could not sign the token request.", e);
      }
    }
  }

  /** Exchanges the refresh token of user credentials. */
  private static final class UserCredentialsAccessTokenProvider extends AccessTokenProvider {

    private final UserCredentials credentials;

    UserCredentialsAccessTokenProvider(
        WebClient googleApisClient, Clock clock, UserCredentials credentials) {
      super(googleApisClient, clock);
      this.credentials = credentials;
    }

    @Override
    CompletableFuture<TokenResponse> fetchAccessToken() {
      // The refresh-token grant, authenticated with the client's id and secret.
      return requestToken(QueryParams.of(
          "grant_type", "refresh_token",
          "client_id", credentials.getClientId(),
          "client_secret", credentials.getClientSecret(),
          "refresh_token", credentials.getRefreshToken()));
    }

    /** The ID token of user credentials is issued for their client, whatever the audience. */
    @Override
    CompletableFuture<TokenResponse> fetchIdToken(String audience) {
      // The result is the id_token field of the refresh response; when that field is absent,
      // getGoogleIdToken completes with the default empty string.
      return fetchAccessToken();
    }
  }
}
