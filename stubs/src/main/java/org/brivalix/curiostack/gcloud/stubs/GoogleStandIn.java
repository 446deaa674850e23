/*
 * STAND-IN: replaces Google's servers, which can't be reached here. One Armeria server on loopback
 * answers, for real, what the library calls on Google's API host (the OAuth token endpoint
 * /oauth2/v4/token, the public signing keys /oauth2/v3/certs and the Cloud Storage JSON API with
 * resumable uploads and compose) and on the Compute Engine metadata server. It is no Google code.
 */
package org.brivalix.curiostack.gcloud.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.common.collect.ImmutableMap;
import com.linecorp.armeria.common.AggregatedHttpRequest;
import com.linecorp.armeria.common.HttpData;
import com.linecorp.armeria.common.HttpHeaderNames;
import com.linecorp.armeria.common.HttpMethod;
import com.linecorp.armeria.common.HttpResponse;
import com.linecorp.armeria.common.HttpStatus;
import com.linecorp.armeria.common.MediaType;
import com.linecorp.armeria.common.QueryParams;
import com.linecorp.armeria.common.ResponseHeaders;
import com.linecorp.armeria.server.HttpService;
import com.linecorp.armeria.server.Server;
import com.linecorp.armeria.server.ServiceRequestContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in server. Start it from {@link #main} or, in tests, with port 0 for a free port. */
public final class GoogleStandIn implements AutoCloseable {

  /** How long issued tokens live, and how long clients may cache the signing keys. */
  public static final int TOKEN_LIFETIME_SECONDS = 3600;

  public static final int CERTS_MAX_AGE_SECONDS = 600;

  /** Like Google, it may persist less than a request sent: at most this much per PUT. */
  public static final int MAX_PERSISTED_PER_REQUEST = 512 * 1024;

  private static final int CHUNK_ALIGNMENT = 256 * 1024;
  private static final HttpStatus RESUME_INCOMPLETE = HttpStatus.valueOf(308);
  private static final Pattern CONTENT_RANGE =
      Pattern.compile("bytes (?:\\*|(\\d+)-(\\d+))/(\\*|\\d+)");
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final JsonFactory JSON = GsonFactory.getDefaultInstance();
  private static final SecureRandom RANDOM = new SecureRandom();

  private final KeyPair serviceAccountKey = newRsaKey();
  private final String serviceAccountKeyId = randomToken();
  private final String serviceAccountEmail = "stand-in@stand-in-project.iam.gserviceaccount.com";
  private final KeyPair signingKey = newRsaKey();
  private final String signingKeyId = randomToken();
  private final String userClientId = randomToken();
  private final String userClientSecret = randomToken();
  private final String userRefreshToken = randomToken();
  private final Map<String, Instant> accessTokens = new ConcurrentHashMap<>();
  private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
  private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
  private final AtomicInteger certsRequests = new AtomicInteger();
  private final Path folder;
  private final Server server;

  private static final class Upload {
    final String bucket;
    final String name;
    final JsonNode metadata;
    final ByteArrayOutputStream data = new ByteArrayOutputStream();

    Upload(String bucket, String name, JsonNode metadata) {
      this.bucket = bucket;
      this.name = name;
      this.metadata = metadata;
    }
  }

  private static final class StoredObject {
    final byte[] content;
    final JsonNode metadata;

    StoredObject(byte[] content, JsonNode metadata) {
      this.content = content;
      this.metadata = metadata;
    }
  }

  /** Usage: {@code GoogleStandIn <port> <folder>}; prints the credentials it hands out. */
  public static void main(String[] args) {
    GoogleStandIn standIn = new GoogleStandIn(Integer.parseInt(args[0]), Paths.get(args[1]));
    System.out.println("Google stand-in on " + standIn.url() + ", objects written to " + args[1]);
    System.out.println("serviceAccountBase64=" + standIn.serviceAccountKeyBase64());
    System.out.println("userCredentialsBase64=" + standIn.userCredentialsBase64());
  }

  public GoogleStandIn(int port, Path folder) {
    this.folder = folder;
    server =
        Server.builder()
            .http(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
            .service("/", aggregated((ctx, req) -> metadataResponse(req, HttpResponse.of(
                HttpStatus.OK))))
            .service("/oauth2/v4/token", aggregated(this::token))
            .service("/oauth2/v3/certs", aggregated(this::certs))
            .service("/computeMetadata/v1/instance/service-accounts/default/token",
                     aggregated((ctx, req) -> metadataResponse(req, json(HttpStatus.OK, tokenJson(
                         newAccessToken(), null)))))
            .service("/computeMetadata/v1/instance/service-accounts/default/identity",
                     aggregated((ctx, req) -> metadataResponse(req, HttpResponse.of(
                         idToken(serviceAccountEmail, ctx.queryParam("audience"))))))
            .service("/upload/storage/v1/b/{bucket}/o", aggregated(this::upload))
            .service("/storage/v1/b/{bucket}/o/{object}/compose",
                     aggregated((ctx, req) -> authorized(ctx, req, this::compose)))
            .build();
    server.start().join();
  }

  public String url() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public int port() {
    return server.activeLocalPort();
  }

  /** A service-account JSON key, base64-encoded, whose private key signs accepted assertions. */
  public String serviceAccountKeyBase64() {
    return base64(ImmutableMap.of(
        "type", "service_account",
        "project_id", "stand-in-project",
        "private_key_id", serviceAccountKeyId,
        "private_key", "-----BEGIN PRIVATE KEY-----\n"
                       + Base64.getEncoder().encodeToString(
                           serviceAccountKey.getPrivate().getEncoded())
                       + "\n-----END PRIVATE KEY-----\n",
        "client_email", serviceAccountEmail,
        "client_id", "1"));
  }

  /** Authorized-user credentials, base64-encoded, whose refresh token the token endpoint takes. */
  public String userCredentialsBase64() {
    return base64(ImmutableMap.of(
        "type", "authorized_user",
        "client_id", userClientId,
        "client_secret", userClientSecret,
        "refresh_token", userRefreshToken));
  }

  public int certsRequests() {
    return certsRequests.get();
  }

  public byte[] objectContent(String bucket, String name) {
    return objects.get(bucket + '/' + name).content;
  }

  public JsonNode objectMetadata(String bucket, String name) {
    return objects.get(bucket + '/' + name).metadata;
  }

  @Override
  public void close() {
    server.stop().join();
  }

  private HttpResponse token(ServiceRequestContext ctx, AggregatedHttpRequest req) throws Exception {
    QueryParams form = QueryParams.fromQueryString(req.contentUtf8());
    String grantType = form.get("grant_type", "");
    if (grantType.equals("refresh_token")) {
      if (!userClientId.equals(form.get("client_id"))
          || !userClientSecret.equals(form.get("client_secret"))
          || !userRefreshToken.equals(form.get("refresh_token"))) {
        return error(HttpStatus.BAD_REQUEST, "invalid_grant: unknown refresh token or client");
      }
      return json(HttpStatus.OK, tokenJson(newAccessToken(), idToken(userClientId, userClientId)));
    }
    if (!grantType.equals("urn:ietf:params:oauth:grant-type:jwt-bearer")) {
      return error(HttpStatus.BAD_REQUEST, "unsupported_grant_type: " + grantType);
    }
    JsonWebSignature assertion = JsonWebSignature.parse(JSON, form.get("assertion", ""));
    JsonWebToken.Payload claims = assertion.getPayload();
    long now = Instant.now().getEpochSecond();
    String audience = "http://" + req.headers().authority() + "/oauth2/v4/token";
    if (!serviceAccountKeyId.equals(assertion.getHeader().getKeyId())
        || !"RS256".equals(assertion.getHeader().getAlgorithm())
        || !assertion.verifySignature(serviceAccountKey.getPublic())) {
      return error(HttpStatus.BAD_REQUEST, "invalid_grant: invalid JWT signature");
    }
    if (!serviceAccountEmail.equals(claims.getIssuer())
        || !claims.getAudienceAsList().contains(audience)
        || claims.getIssuedAtTimeSeconds() == null || claims.getExpirationTimeSeconds() == null
        || claims.getIssuedAtTimeSeconds() > now + 60 || claims.getExpirationTimeSeconds() < now
        || claims.getExpirationTimeSeconds() - claims.getIssuedAtTimeSeconds() > 3600) {
      return error(HttpStatus.BAD_REQUEST, "invalid_grant: invalid JWT claims");
    }
    Object targetAudience = claims.get("target_audience");
    if (targetAudience != null) {
      return json(HttpStatus.OK, tokenJson(null, idToken(serviceAccountEmail, (String) targetAudience)));
    }
    if (claims.get("scope") == null) {
      return error(HttpStatus.BAD_REQUEST, "invalid_scope: no scope requested");
    }
    return json(HttpStatus.OK, tokenJson(newAccessToken(), null));
  }

  private HttpResponse certs(ServiceRequestContext ctx, AggregatedHttpRequest req) {
    certsRequests.incrementAndGet();
    RSAPublicKey key = (RSAPublicKey) signingKey.getPublic();
    ObjectNode jwk = MAPPER.createObjectNode()
        .put("kid", signingKeyId).put("kty", "RSA").put("alg", "RS256").put("use", "sig")
        .put("n", base64Url(key.getModulus())).put("e", base64Url(key.getPublicExponent()));
    ObjectNode body = MAPPER.createObjectNode();
    body.putArray("keys").add(jwk);
    return HttpResponse.of(
        ResponseHeaders.of(HttpStatus.OK, HttpHeaderNames.CACHE_CONTROL,
                           "public, max-age=" + CERTS_MAX_AGE_SECONDS),
        HttpData.ofUtf8(body.toString()));
  }

  private HttpResponse upload(ServiceRequestContext ctx, AggregatedHttpRequest req)
      throws Exception {
    if (req.method() == HttpMethod.POST) {
      return authorized(ctx, req, (c, r) -> {
        JsonNode resource = MAPPER.readTree(r.contentUtf8());
        String id = randomToken();
        uploads.put(id, new Upload(ctx.pathParam("bucket"), resource.path("name").asText(),
                                   resource.path("metadata")));
        return HttpResponse.of(ResponseHeaders.of(
            HttpStatus.OK, HttpHeaderNames.LOCATION,
            "http://" + r.headers().authority() + r.path() + "&upload_id=" + id));
      });
    }
    Upload upload = uploads.get(ctx.queryParams().get("upload_id", ""));
    if (upload == null) {
      return error(HttpStatus.NOT_FOUND, "No such upload session");
    }
    synchronized (upload) {
      Matcher range = CONTENT_RANGE.matcher(req.headers().get(HttpHeaderNames.CONTENT_RANGE, ""));
      byte[] body = req.content().array();
      long persisted = upload.data.size();
      if (!range.matches()
          || range.group(1) == null && body.length != 0
          || range.group(1) != null && (Long.parseLong(range.group(1)) != persisted
                                        || Long.parseLong(range.group(2)) - persisted + 1
                                           != body.length)) {
        return error(HttpStatus.BAD_REQUEST, "Content-Range does not match the session");
      }
      boolean last = !range.group(3).equals("*");
      if (!last && body.length % CHUNK_ALIGNMENT != 0) {
        return error(HttpStatus.BAD_REQUEST, "Chunk is not a multiple of 256 KiB");
      }
      upload.data.write(body, 0, Math.min(body.length, MAX_PERSISTED_PER_REQUEST));
      if (last && upload.data.size() == Long.parseLong(range.group(3))) {
        uploads.values().remove(upload);
        return store(upload.bucket, upload.name, upload.data.toByteArray(), upload.metadata);
      }
      return upload.data.size() == 0
             ? HttpResponse.of(RESUME_INCOMPLETE)
             : HttpResponse.of(ResponseHeaders.of(RESUME_INCOMPLETE, HttpHeaderNames.RANGE,
                                                  "bytes=0-" + (upload.data.size() - 1)));
    }
  }

  private HttpResponse compose(ServiceRequestContext ctx, AggregatedHttpRequest req)
      throws IOException {
    String bucket = ctx.pathParam("bucket");
    JsonNode request = MAPPER.readTree(req.contentUtf8());
    ByteArrayOutputStream content = new ByteArrayOutputStream();
    for (JsonNode source : request.path("sourceObjects")) {
      StoredObject object = objects.get(bucket + '/' + source.path("name").asText());
      if (object == null) {
        return error(HttpStatus.NOT_FOUND, "No such object: " + source.path("name").asText());
      }
      content.write(object.content);
    }
    return store(bucket, ctx.pathParam("object"), content.toByteArray(),
                 request.path("destination").path("metadata"));
  }

  private HttpResponse store(String bucket, String name, byte[] content, JsonNode metadata)
      throws IOException {
    objects.put(bucket + '/' + name, new StoredObject(content, metadata));
    Path file = folder.resolve(bucket).resolve(name);
    Files.createDirectories(file.getParent());
    Files.write(file, content);
    ObjectNode resource = MAPPER.createObjectNode()
        .put("kind", "storage#object").put("bucket", bucket).put("name", name)
        .put("size", String.valueOf(content.length));
    resource.set("metadata", metadata);
    return json(HttpStatus.OK, resource);
  }

  private HttpResponse authorized(ServiceRequestContext ctx, AggregatedHttpRequest req,
                                  RequestHandler handler)
      throws Exception {
    String authorization = req.headers().get(HttpHeaderNames.AUTHORIZATION, "");
    Instant expiry = authorization.startsWith("Bearer ")
                     ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
    if (expiry == null || expiry.isBefore(Instant.now())) {
      return error(HttpStatus.UNAUTHORIZED, "Invalid or expired bearer token");
    }
    return handler.handle(ctx, req);
  }

  private static HttpResponse metadataResponse(AggregatedHttpRequest req, HttpResponse response) {
    if (!"Google".equals(req.headers().get("metadata-flavor"))) {
      return error(HttpStatus.FORBIDDEN, "Missing Metadata-Flavor: Google");
    }
    return response.mapHeaders(headers -> headers.toBuilder().set("metadata-flavor", "Google")
                                                 .build());
  }

  private interface RequestHandler {
    HttpResponse handle(ServiceRequestContext ctx, AggregatedHttpRequest req) throws Exception;
  }

  private static HttpService aggregated(RequestHandler handler) {
    return (ctx, req) -> HttpResponse.of(req.aggregate().thenApply(aggregated -> {
      try {
        return handler.handle(ctx, aggregated);
      } catch (Exception e) {
        return error(HttpStatus.BAD_REQUEST, e.toString());
      }
    }));
  }

  private String newAccessToken() {
    String token = randomToken();
    accessTokens.put(token, Instant.now().plusSeconds(TOKEN_LIFETIME_SECONDS));
    return token;
  }

  private String idToken(String subject, String audience) {
    long now = Instant.now().getEpochSecond();
    JsonWebSignature.Header header = new JsonWebSignature.Header()
        .setAlgorithm("RS256").setType("JWT").setKeyId(signingKeyId);
    JsonWebToken.Payload payload = new JsonWebToken.Payload()
        .setIssuer("https://accounts.google.com").setSubject(subject).setAudience(audience)
        .setIssuedAtTimeSeconds(now).setExpirationTimeSeconds(now + TOKEN_LIFETIME_SECONDS);
    try {
      return JsonWebSignature.signUsingRsaSha256(signingKey.getPrivate(), JSON, header, payload);
    } catch (GeneralSecurityException | IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static ObjectNode tokenJson(String accessToken, String idToken) {
    ObjectNode token = MAPPER.createObjectNode()
        .put("expires_in", TOKEN_LIFETIME_SECONDS).put("token_type", "Bearer");
    if (accessToken != null) {
      token.put("access_token", accessToken);
    }
    return idToken == null ? token : token.put("id_token", idToken);
  }

  private static HttpResponse json(HttpStatus status, JsonNode body) {
    return HttpResponse.of(status, MediaType.JSON_UTF_8, body.toString());
  }

  private static HttpResponse error(HttpStatus status, String message) {
    ObjectNode error = MAPPER.createObjectNode();
    error.putObject("error").put("code", status.code()).put("message", message);
    return json(status, error);
  }

  private static String base64(Map<String, String> json) {
    try {
      return Base64.getEncoder().encodeToString(MAPPER.writeValueAsBytes(json));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static String base64Url(BigInteger value) {
    byte[] bytes = value.toByteArray();
    int offset = bytes[0] == 0 && bytes.length > 1 ? 1 : 0;
    return Base64.getUrlEncoder().withoutPadding().encodeToString(
        Arrays.copyOfRange(bytes, offset, bytes.length));
  }

  private static String randomToken() {
    byte[] bytes = new byte[24];
    RANDOM.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  private static KeyPair newRsaKey() {
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048);
      return generator.generateKeyPair();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }
}
