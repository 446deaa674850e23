/*
 * Holds one token-endpoint or metadata reply as deserialized by Jackson. Absent fields take
 * defaults and unknown ones are ignored, and the check rejects any reply that carries neither
 * token.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import static com.google.common.base.Preconditions.checkState;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import org.immutables.value.Value.Check;
import org.immutables.value.Value.Default;
import org.immutables.value.Value.Immutable;

/** A response of Google's token endpoint. */
@Immutable
@JsonDeserialize(as = ImmutableTokenResponse.class)
@JsonIgnoreProperties(ignoreUnknown = true)
interface TokenResponse {

  @Default
  @JsonProperty("access_token")
  default String accessToken() {
    return "";
  }

  @Default
  @JsonProperty("id_token")
  default String idToken() {
    return "";
  }

  /** Seconds until the tokens expire. */
  @Default
  @JsonProperty("expires_in")
  default int expiresIn() {
    // 0 when absent, which makes the cached access token count as already expired.
    return 0;
  }

  @Check
  default void check() {
    // Runs when the immutable instance is built, so a reply with only empty tokens fails
    // deserialization.
    checkState(!accessToken().isEmpty() || !idToken().isEmpty(),
               "A token response holds neither an access token nor an ID token.");
  }
}
