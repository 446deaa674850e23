package org.brivalix.curiostack.gcloud.core.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TokenResponse", generator = "Immutables")
@Immutable
final class ImmutableTokenResponse implements TokenResponse {

  private final String accessToken;
  private final String idToken;
  private final int expiresIn;

  private ImmutableTokenResponse(
      String accessToken,
      String idToken,
      int expiresIn) {
    this.accessToken = accessToken;
    this.idToken = idToken;
    this.expiresIn = expiresIn;
    this.initShim = null;
  }

  private ImmutableTokenResponse(Builder builder) {
    if (builder.accessToken != null) {
      initShim.accessToken(builder.accessToken);
    }
    if (builder.idToken != null) {
      initShim.idToken(builder.idToken);
    }
    if (builder.expiresInIsSet()) {
      initShim.expiresIn(builder.expiresIn);
    }
    this.accessToken = initShim.accessToken();
    this.idToken = initShim.idToken();
    this.expiresIn = initShim.expiresIn();
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "TokenResponse", generator = "Immutables")
  private final class InitShim {
    private byte accessTokenBuildStage = STAGE_UNINITIALIZED;
    private String accessToken;

    String accessToken() {
      if (accessTokenBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (accessTokenBuildStage == STAGE_UNINITIALIZED) {
        accessTokenBuildStage = STAGE_INITIALIZING;
        this.accessToken = Objects.requireNonNull(accessTokenInitialize(), "accessToken");
        accessTokenBuildStage = STAGE_INITIALIZED;
      }
      return this.accessToken;
    }

    void accessToken(String accessToken) {
      this.accessToken = accessToken;
      accessTokenBuildStage = STAGE_INITIALIZED;
    }

    private byte idTokenBuildStage = STAGE_UNINITIALIZED;
    private String idToken;

    String idToken() {
      if (idTokenBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (idTokenBuildStage == STAGE_UNINITIALIZED) {
        idTokenBuildStage = STAGE_INITIALIZING;
        this.idToken = Objects.requireNonNull(idTokenInitialize(), "idToken");
        idTokenBuildStage = STAGE_INITIALIZED;
      }
      return this.idToken;
    }

    void idToken(String idToken) {
      this.idToken = idToken;
      idTokenBuildStage = STAGE_INITIALIZED;
    }

    private byte expiresInBuildStage = STAGE_UNINITIALIZED;
    private int expiresIn;

    int expiresIn() {
      if (expiresInBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (expiresInBuildStage == STAGE_UNINITIALIZED) {
        expiresInBuildStage = STAGE_INITIALIZING;
        this.expiresIn = expiresInInitialize();
        expiresInBuildStage = STAGE_INITIALIZED;
      }
      return this.expiresIn;
    }

    void expiresIn(int expiresIn) {
      this.expiresIn = expiresIn;
      expiresInBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (accessTokenBuildStage == STAGE_INITIALIZING) attributes.add("accessToken");
      if (idTokenBuildStage == STAGE_INITIALIZING) attributes.add("idToken");
      if (expiresInBuildStage == STAGE_INITIALIZING) attributes.add("expiresIn");
      return "Cannot build TokenResponse, attribute initializers form cycle " + attributes;
    }
  }

  private String accessTokenInitialize() {
    return TokenResponse.super.accessToken();
  }

  private String idTokenInitialize() {
    return TokenResponse.super.idToken();
  }

  private int expiresInInitialize() {
    return TokenResponse.super.expiresIn();
  }

  /**
   * @return The value of the {@code accessToken} attribute
   */
  @JsonProperty("access_token")
  @Override
  public String accessToken() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.accessToken()
        : this.accessToken;
  }

  /**
   * @return The value of the {@code idToken} attribute
   */
  @JsonProperty("id_token")
  @Override
  public String idToken() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.idToken()
        : this.idToken;
  }

  /**
   * @return The value of the {@code expiresIn} attribute
   */
  @JsonProperty("expires_in")
  @Override
  public int expiresIn() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.expiresIn()
        : this.expiresIn;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TokenResponse#accessToken() accessToken} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accessToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTokenResponse withAccessToken(String value) {
    String newValue = Objects.requireNonNull(value, "accessToken");
    if (this.accessToken.equals(newValue)) return this;
    return validate(new ImmutableTokenResponse(newValue, this.idToken, this.expiresIn));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TokenResponse#idToken() idToken} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for idToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTokenResponse withIdToken(String value) {
    String newValue = Objects.requireNonNull(value, "idToken");
    if (this.idToken.equals(newValue)) return this;
    return validate(new ImmutableTokenResponse(this.accessToken, newValue, this.expiresIn));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TokenResponse#expiresIn() expiresIn} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for expiresIn
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTokenResponse withExpiresIn(int value) {
    if (this.expiresIn == value) return this;
    return validate(new ImmutableTokenResponse(this.accessToken, this.idToken, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTokenResponse} that have equal attribute values.
   * 
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTokenResponse
        && equalTo(0, (ImmutableTokenResponse) another);
  }

  private boolean equalTo(int synthetic, ImmutableTokenResponse another) {
    return accessToken.equals(another.accessToken)
        && idToken.equals(another.idToken)
        && expiresIn == another.expiresIn;
  }

  /**
   * Computes a hash code from attributes: {@code accessToken}, {@code idToken}, {@code expiresIn}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + accessToken.hashCode();
    h += (h << 5) + idToken.hashCode();
    h += (h << 5) + expiresIn;
    return h;
  }

  /**
   * Prints the immutable value {@code TokenResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TokenResponse")
        .omitNullValues()
        .add("accessToken", accessToken)
        .add("idToken", idToken)
        .add("expiresIn", expiresIn)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TokenResponse", generator = "Immutables")
  static final class Json implements TokenResponse {
    @Nullable String accessToken;
    @Nullable String idToken;
    int expiresIn;
    boolean expiresInIsSet;
    @JsonProperty("access_token")
    public void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
    }
    @JsonProperty("id_token")
    public void setIdToken(String idToken) {
      this.idToken = idToken;
    }
    @JsonProperty("expires_in")
    public void setExpiresIn(int expiresIn) {
      this.expiresIn = expiresIn;
      this.expiresInIsSet = true;
    }
    @Override
    public String accessToken() { throw new UnsupportedOperationException(); }
    @Override
    public String idToken() { throw new UnsupportedOperationException(); }
    @Override
    public int expiresIn() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTokenResponse fromJson(Json json) {
    Builder builder = ImmutableTokenResponse.builder();
    if (json.accessToken != null) {
      builder.accessToken(json.accessToken);
    }
    if (json.idToken != null) {
      builder.idToken(json.idToken);
    }
    if (json.expiresInIsSet) {
      builder.expiresIn(json.expiresIn);
    }
    return builder.build();
  }

  private static ImmutableTokenResponse validate(ImmutableTokenResponse instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link TokenResponse} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TokenResponse instance
   */
  public static ImmutableTokenResponse copyOf(TokenResponse instance) {
    if (instance instanceof ImmutableTokenResponse) {
      return (ImmutableTokenResponse) instance;
    }
    return ImmutableTokenResponse.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTokenResponse ImmutableTokenResponse}.
   * @return A new ImmutableTokenResponse builder
   */
  public static ImmutableTokenResponse.Builder builder() {
    return new ImmutableTokenResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTokenResponse ImmutableTokenResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TokenResponse", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long OPT_BIT_EXPIRES_IN = 0x1L;
    private long optBits;

    private @Nullable String accessToken;
    private @Nullable String idToken;
    private int expiresIn;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TokenResponse} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TokenResponse instance) {
      Objects.requireNonNull(instance, "instance");
      accessToken(instance.accessToken());
      idToken(instance.idToken());
      expiresIn(instance.expiresIn());
      return this;
    }

    /**
     * Initializes the value for the {@link TokenResponse#accessToken() accessToken} attribute.
     * @param accessToken The value for accessToken 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("access_token")
    @CanIgnoreReturnValue 
    public final Builder accessToken(String accessToken) {
      this.accessToken = Objects.requireNonNull(accessToken, "accessToken");
      return this;
    }

    /**
     * Initializes the value for the {@link TokenResponse#idToken() idToken} attribute.
     * @param idToken The value for idToken 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id_token")
    @CanIgnoreReturnValue 
    public final Builder idToken(String idToken) {
      this.idToken = Objects.requireNonNull(idToken, "idToken");
      return this;
    }

    /**
     * Initializes the value for the {@link TokenResponse#expiresIn() expiresIn} attribute.
     * @param expiresIn The value for expiresIn 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("expires_in")
    @CanIgnoreReturnValue 
    public final Builder expiresIn(int expiresIn) {
      this.expiresIn = expiresIn;
      optBits |= OPT_BIT_EXPIRES_IN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTokenResponse ImmutableTokenResponse}.
     * @return An immutable instance of TokenResponse
     */
    public ImmutableTokenResponse build() {
      return ImmutableTokenResponse.validate(new ImmutableTokenResponse(this));
    }

    private boolean expiresInIsSet() {
      return (optBits & OPT_BIT_EXPIRES_IN) != 0;
    }
  }
}
