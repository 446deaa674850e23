/*
 * Adds an Authorization header to each outgoing request before passing it on. Clients are built
 * only through the Factory, whose decorators all share one AccessTokenProvider and therefore its
 * cached token.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import com.linecorp.armeria.client.ClientRequestContext;
import com.linecorp.armeria.client.HttpClient;
import com.linecorp.armeria.client.SimpleDecoratingHttpClient;
import com.linecorp.armeria.common.HttpHeaderNames;
import com.linecorp.armeria.common.HttpRequest;
import com.linecorp.armeria.common.HttpResponse;

import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

/** A decorating client that authorizes each request with an access token. */
public final class GoogleCredentialsDecoratingClient extends SimpleDecoratingHttpClient {

  /** Makes the decorators that the authenticated clients are built with. */
  @Singleton
  public static class Factory {

    private final AccessTokenProvider accessTokenProvider;

    @Inject
    public Factory(AccessTokenProvider accessTokenProvider) {
      this.accessTokenProvider = accessTokenProvider;
    }

    /** A decorator that sets {@code Authorization: Bearer <access token>} on each request. */
    public Function<HttpClient, HttpClient> newAccessTokenDecorator() {
      return delegate -> new GoogleCredentialsDecoratingClient(delegate, accessTokenProvider);
    }
  }

  private final AccessTokenProvider accessTokenProvider;

  private GoogleCredentialsDecoratingClient(
      HttpClient delegate, AccessTokenProvider accessTokenProvider) {
    super(delegate);
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public HttpResponse execute(ClientRequestContext ctx, HttpRequest req) {
    // The request waits for the token future; if that future fails, the returned response fails as
    // well. The continuation runs on the request's event loop so that the delegate is called from
    // that thread.
    return HttpResponse.of(accessTokenProvider.getAccessToken().thenApplyAsync(token -> {
      HttpRequest authorized = req.withHeaders(
          req.headers().toBuilder().set(HttpHeaderNames.AUTHORIZATION, "Bearer " + token));
      // Keeps the context's request in step with the one actually sent.
      ctx.updateRequest(authorized);
      try {
        return unwrap().execute(ctx, authorized);
      } catch (Exception e) {
        // Turns a synchronous failure of the delegate into a failed response instead of an
        // exception escaping the future.
        return HttpResponse.ofFailure(e);
      }
    }, ctx.eventLoop()));
  }
}
