package org.brivalix.curiostack.gcloud.core.auth;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.security.PublicKey;
import java.time.Instant;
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
@Generated(from = "GooglePublicKeysManager.CachedPublicKeys", generator = "Immutables")
@Immutable
final class ImmutableCachedPublicKeys implements GooglePublicKeysManager.CachedPublicKeys {

  private final Instant expirationTime;
  private final ImmutableList<PublicKey> keys;

  private ImmutableCachedPublicKeys(Instant expirationTime, ImmutableList<PublicKey> keys) {
    this.expirationTime = expirationTime;
    this.keys = keys;
  }

  /**
   * @return The value of the {@code expirationTime} attribute
   */
  @Override
  public Instant expirationTime() {
    return expirationTime;
  }

  @Override
  public ImmutableList<PublicKey> keys() {
    return keys;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GooglePublicKeysManager.CachedPublicKeys#expirationTime() expirationTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for expirationTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCachedPublicKeys withExpirationTime(Instant value) {
    if (this.expirationTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "expirationTime");
    return new ImmutableCachedPublicKeys(newValue, this.keys);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link GooglePublicKeysManager.CachedPublicKeys#keys() keys}.
   * The array content is read one time only and is never extracted as {@link java.util.List List}
   * or its subtype.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCachedPublicKeys withKeys(PublicKey... elements) {
    ImmutableList<PublicKey> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCachedPublicKeys(this.expirationTime, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link GooglePublicKeysManager.CachedPublicKeys#keys() keys}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of keys elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCachedPublicKeys withKeys(Iterable<? extends PublicKey> elements) {
    if (this.keys == elements) return this;
    ImmutableList<PublicKey> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCachedPublicKeys(this.expirationTime, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCachedPublicKeys} that have equal attribute values.
   * 
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCachedPublicKeys
        && equalTo(0, (ImmutableCachedPublicKeys) another);
  }

  private boolean equalTo(int synthetic, ImmutableCachedPublicKeys another) {
    return expirationTime.equals(another.expirationTime)
        && keys.equals(another.keys);
  }

  /**
   * Computes a hash code from attributes: {@code expirationTime}, {@code keys}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + expirationTime.hashCode();
    h += (h << 5) + keys.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CachedPublicKeys} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CachedPublicKeys")
        .omitNullValues()
        .add("expirationTime", expirationTime)
        .add("keys", keys)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link GooglePublicKeysManager.CachedPublicKeys} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CachedPublicKeys instance
   */
  public static ImmutableCachedPublicKeys copyOf(GooglePublicKeysManager.CachedPublicKeys instance) {
    if (instance instanceof ImmutableCachedPublicKeys) {
      return (ImmutableCachedPublicKeys) instance;
    }
    return ImmutableCachedPublicKeys.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCachedPublicKeys ImmutableCachedPublicKeys}.
   * @return A new ImmutableCachedPublicKeys builder
   */
  public static ImmutableCachedPublicKeys.Builder builder() {
    return new ImmutableCachedPublicKeys.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCachedPublicKeys ImmutableCachedPublicKeys}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GooglePublicKeysManager.CachedPublicKeys", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_EXPIRATION_TIME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Instant expirationTime;
    private ImmutableList.Builder<PublicKey> keys = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CachedPublicKeys} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(GooglePublicKeysManager.CachedPublicKeys instance) {
      Objects.requireNonNull(instance, "instance");
      expirationTime(instance.expirationTime());
      addAllKeys(instance.keys());
      return this;
    }

    /**
     * Initializes the value for the {@link GooglePublicKeysManager.CachedPublicKeys#expirationTime() expirationTime} attribute.
     * @param expirationTime The value for expirationTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder expirationTime(Instant expirationTime) {
      this.expirationTime = Objects.requireNonNull(expirationTime, "expirationTime");
      initBits &= ~INIT_BIT_EXPIRATION_TIME;
      return this;
    }

    /**
     * Adds one element to {@link GooglePublicKeysManager.CachedPublicKeys#keys() keys} list.
     * @param element A keys element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addKeys(PublicKey element) {
      keys.add(element);
      return this;
    }

    /**
     * Adds elements to {@link GooglePublicKeysManager.CachedPublicKeys#keys() keys} list.
     * @param elements An array of keys elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addKeys(PublicKey... elements) {
      keys.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link GooglePublicKeysManager.CachedPublicKeys#keys() keys} list.
     * @param elements An iterable of keys elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keys(Iterable<? extends PublicKey> elements) {
      this.keys = ImmutableList.builder();
      return addAllKeys(elements);
    }

    /**
     * Adds elements to {@link GooglePublicKeysManager.CachedPublicKeys#keys() keys} list.
     * @param elements An iterable of keys elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllKeys(Iterable<? extends PublicKey> elements) {
      this.keys.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableCachedPublicKeys ImmutableCachedPublicKeys}.
     * @return An immutable instance of CachedPublicKeys
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCachedPublicKeys build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCachedPublicKeys(expirationTime, keys.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EXPIRATION_TIME) != 0) attributes.add("expirationTime");
      return "Cannot build CachedPublicKeys, some of required attributes are not set " + attributes;
    }
  }
}
