/*
 * Caches Google's token-signing public keys as a single immutable snapshot that pairs the key list
 * with its expiry. getKeys serves that snapshot until the Clock passes its expiry, then fetches
 * the key set again through the retrying client. parse derives the expiry from Cache-Control and
 * Age and turns each JWK modulus and exponent into an RSA public key.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.linecorp.armeria.client.WebClient;
import com.linecorp.armeria.common.AggregatedHttpResponse;
import com.linecorp.armeria.common.HttpHeaderNames;
import com.linecorp.armeria.common.ServerCacheControl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.time.Clock;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.brivalix.curiostack.gcloud.core.RetryingGoogleApis;
import org.immutables.value.Value.Immutable;

/**
 * Fetches the public keys that Google signs its ID tokens with, and caches them for as long as
 * the response's {@code Cache-Control} allows, as measured by the {@link Clock}.
 */
@Singleton
public class GooglePublicKeysManager {

  /** The keys of one response and the time they may be used until. */
  @Immutable
  interface CachedPublicKeys {
    Instant expirationTime();

    List<PublicKey> keys();
  }

  private static final String CERTS_PATH = "/oauth2/v3/certs";
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

  private final WebClient googleApisClient;
  private final Clock clock;

  /**
   * Replaced as a whole object, so a reader sees keys and expiry from the same response;
   * concurrent callers that find it stale may each fetch, and the last write is kept.
   */
  @Nullable private volatile CachedPublicKeys cachedKeys;

  @Inject
  public GooglePublicKeysManager(@RetryingGoogleApis WebClient googleApisClient, Clock clock) {
    this.googleApisClient = googleApisClient;
    this.clock = clock;
  }

  /** Returns the cached keys while they are fresh, else fetches them again. */
  public CompletableFuture<List<PublicKey>> getKeys() {
    CachedPublicKeys cached = cachedKeys;
    // At or after the expiry instant the keys count as stale.
    if (cached != null && clock.instant().isBefore(cached.expirationTime())) {
      return CompletableFuture.completedFuture(cached.keys());
    }
    // A failed status or parse completes the future exceptionally and leaves the old cache in
    // place.
    return googleApisClient.get(CERTS_PATH).aggregate().thenApply(response -> {
      CachedPublicKeys keys = parse(AccessTokenProvider.checkOk(response));
      cachedKeys = keys;
      return keys.keys();
    });
  }

  private CachedPublicKeys parse(AggregatedHttpResponse response) {
    ServerCacheControl cacheControl = ServerCacheControl.parse(
        response.headers().get(HttpHeaderNames.CACHE_CONTROL, ""));
    // A missing or negative max-age counts as 0, so such a response expires at once and the next
    // call fetches again.
    long maxAge = Math.max(0, cacheControl.maxAgeSeconds());
    long age = response.headers().getLong(HttpHeaderNames.AGE, 0L);
    ImmutableCachedPublicKeys.Builder keys = ImmutableCachedPublicKeys.builder()
        .expirationTime(clock.instant().plusSeconds(Math.max(0, maxAge - age)));
    try {
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      // A body without a keys array iterates nothing and caches an empty list.
      for (JsonNode key : OBJECT_MAPPER.readTree(response.contentUtf8()).path("keys")) {
        keys.addKeys(keyFactory.generatePublic(new RSAPublicKeySpec(
            decodeUnsigned(key.path("n").asText()), decodeUnsigned(key.path("e").asText()))));
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("Invalid public key from " + CERTS_PATH, e);
    }
    return keys.build();
  }

  private static BigInteger decodeUnsigned(String base64Url) {
    // Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 gives 128 and not a negative
    // number.
    return new BigInteger(1, Base64.getUrlDecoder().decode(base64Url));
  }
}
