package org.brivalix.curiostack.gcloud.core.auth;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.time.Clock;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Verifies Google ID tokens: a token is valid when one of Google's public keys verifies its RS256
 * signature and the {@link Clock} is within its {@code iat} and {@code exp} times.
 */
@Singleton
public class GoogleIdTokenVerifier {

  private final GooglePublicKeysManager publicKeysManager;
  private final Clock clock;

  @Inject
  public GoogleIdTokenVerifier(GooglePublicKeysManager publicKeysManager, Clock clock) {
    this.publicKeysManager = publicKeysManager;
    this.clock = clock;
  }

  /** Completes with whether the {@code token} is a valid Google ID token. */
  public CompletableFuture<Boolean> verify(String token) {
    JsonWebSignature jws;
    try {
      // Unparseable input yields false instead of a failed future.
      jws = JsonWebSignature.parse(GsonFactory.getDefaultInstance(), token);
    } catch (IOException | IllegalArgumentException e) {
      return CompletableFuture.completedFuture(false);
    }
    Long issuedAt = jws.getPayload().getIssuedAtTimeSeconds();
    Long expiration = jws.getPayload().getExpirationTimeSeconds();
    long now = clock.instant().getEpochSecond();
    // Algorithm and time claims are checked before any key fetch, so rejected tokens cost no
    // request. A missing iat or exp rejects the token. Both bounds are inclusive: now == exp is
    // still valid.
    if (!"RS256".equals(jws.getHeader().getAlgorithm())
        || issuedAt == null || expiration == null || now < issuedAt || now > expiration) {
      return CompletableFuture.completedFuture(false);
    }
    // If fetching the keys fails, the returned future fails instead of completing with false.
    return publicKeysManager.getKeys().thenApply(keys -> {
      // No key id is matched; every key is tried until one verifies.
      for (PublicKey key : keys) {
        try {
          if (jws.verifySignature(key)) {
            return true;
          }
        } catch (GeneralSecurityException e) {
          // Not a key that can verify this signature; try the next one.
        }
      }
      return false;
    });
  }
}
