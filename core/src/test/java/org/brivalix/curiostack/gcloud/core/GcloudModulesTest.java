package org.brivalix.curiostack.gcloud.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.common.HttpResponse;
import com.linecorp.armeria.common.HttpStatus;
import com.linecorp.armeria.common.MediaType;
import com.linecorp.armeria.server.Server;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import dagger.BindsInstance;
import dagger.Component;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.auth.AccessTokenProvider;
import org.brivalix.curiostack.gcloud.core.auth.AuthenticatedGoogleApis;
import org.brivalix.curiostack.gcloud.core.auth.GcloudAuthConfig;
import org.brivalix.curiostack.gcloud.core.auth.GcloudAuthModule;
import org.brivalix.curiostack.gcloud.core.auth.GoogleIdTokenVerifier;
import org.brivalix.curiostack.gcloud.core.auth.GooglePublicKeysManager;
import org.brivalix.curiostack.gcloud.stubs.GoogleStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GcloudModulesTest {

  @Singleton
  @Component(modules = {GcloudModule.class, GcloudAuthModule.class})
  interface TestComponent {
    GcloudConfig config();

    GcloudAuthConfig authConfig();

    @GoogleApis WebClient googleApisClient();

    @RetryingGoogleApis WebClient retryingClient();

    @AuthenticatedGoogleApis WebClient authenticatedClient();

    AccessTokenProvider accessTokenProvider();

    AccessTokenProvider.Factory accessTokenProviderFactory();

    GooglePublicKeysManager publicKeysManager();

    GoogleIdTokenVerifier idTokenVerifier();

    @Component.Factory
    interface Factory {
      TestComponent create(@BindsInstance Config config, @BindsInstance Clock clock);
    }
  }

  /** A clock that runs with real time, which the stand-in checks, and that tests move by hand. */
  static final class TestClock extends Clock {
    /**
     * Plain field set from the test thread before each call under test.
     */
    Duration offset = Duration.ZERO;

    @Override
    public Instant instant() {
      return Instant.now().plus(offset);
    }

    @Override
    public ZoneOffset getZone() {
      return ZoneOffset.UTC;
    }

    @Override
    public Clock withZone(java.time.ZoneId zone) {
      // The zone is ignored; instant() alone matters here.
      return this;
    }
  }

  /** Listens where GCE_METADATA_HOST (set by the build) points, for the metadata server. */
  private static GoogleStandIn standIn;

  /**
   * JUnit makes a new instance per test, so each test starts with a zero offset.
   */
  private final TestClock clock = new TestClock();

  @BeforeAll
  static void startStandIn(@TempDir Path folder) {
    standIn = new GoogleStandIn(18089, folder);
  }

  @AfterAll
  static void stopStandIn() {
    standIn.close();
  }

  private TestComponent component(Map<String, Object> settings) {
    Config config = ConfigFactory.parseMap(settings).withFallback(ConfigFactory.parseMap(Map.of(
        "gcloud.project", "test-project",
        "gcloud.googleApisUrl", standIn.url(),
        "gcloud.serviceAccountBase64", standIn.serviceAccountKeyBase64())));
    return DaggerGcloudModulesTest_TestComponent.factory()
        .create(config.withFallback(ConfigFactory.load()), clock);
  }

  private TestComponent component() {
    return component(Map.of());
  }

  /**
   * The unauthenticated client gets 401 here, so OK shows the bearer token was accepted.
   */
  private static HttpStatus startUpload(WebClient client) {
    return client.prepare().post("/upload/storage/v1/b/bucket/o?uploadType=resumable")
        .content(MediaType.JSON_UTF_8, "{\"name\":\"file\"}").execute().aggregate().join().status();
  }

  @Test
  void configReadsKeysWithDefaults() {
    // No serviceAccountBase64 or scopes given, so the reference.conf defaults are asserted.
    TestComponent defaults = DaggerGcloudModulesTest_TestComponent.factory().create(
        ConfigFactory.parseMap(Map.of("gcloud.project", "p")).withFallback(ConfigFactory.load()),
        clock);
    assertEquals(ImmutableGcloudConfig.builder().project("p").disableEdns(false)
                     .googleApisUrl("https://www.googleapis.com/").build(), defaults.config());
    assertEquals("", defaults.authConfig().getServiceAccountBase64());
    assertEquals(List.of("https://www.googleapis.com/auth/cloud-platform"),
                 defaults.authConfig().getCredentialScopes());

    TestComponent set = component(Map.of(
        "gcloud.disableEdns", true, "gcloud.credentialScopes", List.of("a", "b")));
    assertTrue(set.config().getDisableEdns());
    assertEquals(standIn.url(), set.config().getGoogleApisUrl());
    assertEquals(standIn.serviceAccountKeyBase64(), set.authConfig().getServiceAccountBase64());
    assertEquals(List.of("a", "b"), set.authConfig().getCredentialScopes());
  }

  @Test
  void authenticatedClientCarriesAcceptedBearerToken() {
    TestComponent component = component();
    assertEquals(HttpStatus.OK, startUpload(component.authenticatedClient()));
    assertEquals(HttpStatus.UNAUTHORIZED, startUpload(component.googleApisClient()));
  }

  @Test
  void accessTokenReusedUntilShortlyBeforeExpiry() {
    // The stand-in takes assertions signed within the last hour by its own clock.
    clock.offset = Duration.ofMinutes(-59);
    AccessTokenProvider provider = component().accessTokenProvider();
    // Fetched with the provider's clock 59 minutes behind real time.
    String first = provider.getAccessToken().join();
    // 30 minutes on: the cached token must be returned unchanged.
    clock.offset = clock.offset.plusMinutes(30);
    assertEquals(first, provider.getAccessToken().join());
    // 59 min 30 s after the first fetch the provider must fetch a new token.
    clock.offset = clock.offset.plusSeconds(29 * 60 + 30);
    assertNotEquals(first, provider.getAccessToken().join());
  }

  @Test
  void idTokenVerifiedBySignatureAndTime() {
    TestComponent component = component();
    String token = component.accessTokenProvider().getGoogleIdToken("my-audience").join();
    GoogleIdTokenVerifier verifier = component.idTokenVerifier();
    assertTrue(verifier.verify(token).join());
    // A character inside the signature, whose bits all count.
    int at = token.length() - 10;
    // 'A' and 'B' swap so the replacement always differs from the original.
    assertFalse(verifier.verify(token.substring(0, at) + (token.charAt(at) == 'A' ? 'B' : 'A')
                                + token.substring(at + 1)).join());
    // Garbage input gives false, not an exception.
    assertFalse(verifier.verify("not a token").join());
    // Two hours ahead is past the token's exp.
    clock.offset = Duration.ofHours(2);
    assertFalse(verifier.verify(token).join());
  }

  @Test
  void publicKeysCachedForTheirMaxAge() {
    GooglePublicKeysManager keys = component().publicKeysManager();
    int before = standIn.certsRequests();
    keys.getKeys().join();
    // One second before max-age the cached keys are used, so no new request is made.
    clock.offset = Duration.ofSeconds(GoogleStandIn.CERTS_MAX_AGE_SECONDS - 1);
    assertEquals(1, keys.getKeys().join().size());
    assertEquals(before + 1, standIn.certsRequests());
    // One second past max-age forces a second fetch.
    clock.offset = Duration.ofSeconds(GoogleStandIn.CERTS_MAX_AGE_SECONDS + 1);
    keys.getKeys().join();
    assertEquals(before + 2, standIn.certsRequests());
  }

  @Test
  void retryingClientRetriesServerErrors() {
    AtomicInteger requests = new AtomicInteger();
    // The first request gets 503 and later ones 200; exactly two requests shows a single retry.
    Server flaky = Server.builder().http(0).service("/flaky", (ctx, req) -> HttpResponse.of(
        requests.incrementAndGet() == 1 ? HttpStatus.SERVICE_UNAVAILABLE : HttpStatus.OK)).build();
    flaky.start().join();
    try {
      TestComponent component = component(Map.of(
          "gcloud.googleApisUrl", "http://127.0.0.1:" + flaky.activeLocalPort() + "/"));
      assertEquals(HttpStatus.OK,
                   component.retryingClient().get("/flaky").aggregate().join().status());
      assertEquals(2, requests.get());
    } finally {
      flaky.stop().join();
    }
  }

  @Test
  void applicationDefaultCredentialsOnComputeEngine() {
    TestComponent component = component(Map.of("gcloud.serviceAccountBase64", ""));
    assertEquals(HttpStatus.OK, startUpload(component.authenticatedClient()));
    String idToken = component.accessTokenProvider().getGoogleIdToken("aud").join();
    assertTrue(component.idTokenVerifier().verify(idToken).join());
  }

  @Test
  void userCredentialsTokens() throws Exception {
    TestComponent component = component();
    // Built through the factory because the component's provider is bound to the service-account
    // key.
    AccessTokenProvider provider = component.accessTokenProviderFactory().create(
        GoogleCredentials.fromStream(new ByteArrayInputStream(
            Base64.getDecoder().decode(standIn.userCredentialsBase64()))));
    assertFalse(provider.getAccessToken().join().isEmpty());
    assertTrue(component.idTokenVerifier().verify(provider.getGoogleIdToken("aud").join()).join());
  }

  @Test
  void unsupportedCredentialsRefused() {
    // Credentials holding only a fixed access token are refused, and the message names the
    // credentials class.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () ->
        component().accessTokenProviderFactory().create(
            GoogleCredentials.create(new AccessToken("token", null))));
    assertTrue(e.getMessage().contains(GoogleCredentials.class.getName()));
  }

  @Test
  void tokenEndpointErrorFailsWithStatusAndBody(@TempDir Path folder) {
    String unknownKey;
    try (GoogleStandIn other = new GoogleStandIn(0, folder)) {
      unknownKey = other.serviceAccountKeyBase64();
    }
    AccessTokenProvider provider =
        component(Map.of("gcloud.serviceAccountBase64", unknownKey)).accessTokenProvider();
    CompletionException e =
        assertThrows(CompletionException.class, () -> provider.getAccessToken().join());
    assertTrue(e.getCause().getMessage().contains("400 Bad Request"), e.getCause().getMessage());
    assertTrue(e.getCause().getMessage().contains("invalid JWT signature"));
  }
}
