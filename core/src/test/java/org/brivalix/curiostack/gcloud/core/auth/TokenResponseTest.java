package org.brivalix.curiostack.gcloud.core.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.linecorp.armeria.common.AggregatedHttpResponse;
import com.linecorp.armeria.common.HttpStatus;
import com.linecorp.armeria.common.MediaType;

import java.io.UncheckedIOException;

import org.junit.jupiter.api.Test;

class TokenResponseTest {

  private static TokenResponse parse(String json) {
    // Status 200, so only body parsing is under test.
    return AccessTokenProvider.parseTokenResponse(
        AggregatedHttpResponse.of(HttpStatus.OK, MediaType.JSON_UTF_8, json));
  }

  @Test
  void parsesTokensIgnoringUnknownFieldsAndRefusesNoToken() {
    TokenResponse response =
        parse("{\"id_token\":\"jwt\",\"expires_in\":5,\"token_type\":\"Bearer\",\"scope\":\"s\"}");
    assertEquals("jwt", response.idToken());
    assertEquals("", response.accessToken());
    assertEquals(5, response.expiresIn());

    // The @Check failure surfaces from parseTokenResponse as UncheckedIOException, with its
    // message kept.
    UncheckedIOException e = assertThrows(
        UncheckedIOException.class, () -> parse("{\"expires_in\":5,\"token_type\":\"Bearer\"}"));
    assertTrue(e.getMessage().contains("neither an access token nor an ID token"), e.getMessage());
  }
}
