package org.brivalix.curiostack.gcloud.core.auth;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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
@Generated(from = "GcloudAuthConfig", generator = "Immutables")
@Immutable
public final class ImmutableGcloudAuthConfig implements GcloudAuthConfig {

  private final String serviceAccountBase64;
  private final ImmutableList<String> credentialScopes;

  private ImmutableGcloudAuthConfig(
      String serviceAccountBase64,
      ImmutableList<String> credentialScopes) {
    this.serviceAccountBase64 = serviceAccountBase64;
    this.credentialScopes = credentialScopes;
  }

  /**
   * @return The value of the {@code serviceAccountBase64} attribute
   */
  @Override
  public String getServiceAccountBase64() {
    return serviceAccountBase64;
  }

  @Override
  public ImmutableList<String> getCredentialScopes() {
    return credentialScopes;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GcloudAuthConfig#getServiceAccountBase64() serviceAccountBase64} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for serviceAccountBase64
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGcloudAuthConfig withServiceAccountBase64(String value) {
    String newValue = Objects.requireNonNull(value, "serviceAccountBase64");
    if (this.serviceAccountBase64.equals(newValue)) return this;
    return new ImmutableGcloudAuthConfig(newValue, this.credentialScopes);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link GcloudAuthConfig#getCredentialScopes() credentialScopes}.
   * The array content is read one time only and is never extracted as {@link java.util.List List}
   * or its subtype.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGcloudAuthConfig withCredentialScopes(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableGcloudAuthConfig(this.serviceAccountBase64, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link GcloudAuthConfig#getCredentialScopes() credentialScopes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of credentialScopes elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGcloudAuthConfig withCredentialScopes(Iterable<String> elements) {
    if (this.credentialScopes == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableGcloudAuthConfig(this.serviceAccountBase64, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGcloudAuthConfig} that have equal attribute values.
   * 
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGcloudAuthConfig
        && equalTo(0, (ImmutableGcloudAuthConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableGcloudAuthConfig another) {
    return serviceAccountBase64.equals(another.serviceAccountBase64)
        && credentialScopes.equals(another.credentialScopes);
  }

  /**
   * Computes a hash code from attributes: {@code serviceAccountBase64}, {@code credentialScopes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + serviceAccountBase64.hashCode();
    h += (h << 5) + credentialScopes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GcloudAuthConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("GcloudAuthConfig")
        .omitNullValues()
        .add("serviceAccountBase64", serviceAccountBase64)
        .add("credentialScopes", credentialScopes)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link GcloudAuthConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GcloudAuthConfig instance
   */
  public static ImmutableGcloudAuthConfig copyOf(GcloudAuthConfig instance) {
    if (instance instanceof ImmutableGcloudAuthConfig) {
      return (ImmutableGcloudAuthConfig) instance;
    }
    return ImmutableGcloudAuthConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGcloudAuthConfig ImmutableGcloudAuthConfig}.
   * @return A new ImmutableGcloudAuthConfig builder
   */
  public static ImmutableGcloudAuthConfig.Builder builder() {
    return new ImmutableGcloudAuthConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGcloudAuthConfig ImmutableGcloudAuthConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GcloudAuthConfig", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_SERVICE_ACCOUNT_BASE64 = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String serviceAccountBase64;
    private ImmutableList.Builder<String> credentialScopes = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ModifiableGcloudAuthConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ModifiableGcloudAuthConfig instance) {
      Objects.requireNonNull(instance, "instance");
      if (instance.serviceAccountBase64IsSet()) {
        serviceAccountBase64(instance.getServiceAccountBase64());
      }
      addAllCredentialScopes(instance.getCredentialScopes());
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code GcloudAuthConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(GcloudAuthConfig instance) {
      Objects.requireNonNull(instance, "instance");
      if (instance instanceof ModifiableGcloudAuthConfig) {
        return from((ModifiableGcloudAuthConfig) instance);
      }
      serviceAccountBase64(instance.getServiceAccountBase64());
      addAllCredentialScopes(instance.getCredentialScopes());
      return this;
    }

    /**
     * Initializes the value for the {@link GcloudAuthConfig#getServiceAccountBase64() serviceAccountBase64} attribute.
     * @param serviceAccountBase64 The value for serviceAccountBase64 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder serviceAccountBase64(String serviceAccountBase64) {
      this.serviceAccountBase64 = Objects.requireNonNull(serviceAccountBase64, "serviceAccountBase64");
      initBits &= ~INIT_BIT_SERVICE_ACCOUNT_BASE64;
      return this;
    }

    /**
     * Adds one element to {@link GcloudAuthConfig#getCredentialScopes() credentialScopes} list.
     * @param element A credentialScopes element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCredentialScopes(String element) {
      credentialScopes.add(element);
      return this;
    }

    /**
     * Adds elements to {@link GcloudAuthConfig#getCredentialScopes() credentialScopes} list.
     * @param elements An array of credentialScopes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCredentialScopes(String... elements) {
      credentialScopes.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link GcloudAuthConfig#getCredentialScopes() credentialScopes} list.
     * @param elements An iterable of credentialScopes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder credentialScopes(Iterable<String> elements) {
      this.credentialScopes = ImmutableList.builder();
      return addAllCredentialScopes(elements);
    }

    /**
     * Adds elements to {@link GcloudAuthConfig#getCredentialScopes() credentialScopes} list.
     * @param elements An iterable of credentialScopes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllCredentialScopes(Iterable<String> elements) {
      this.credentialScopes.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableGcloudAuthConfig ImmutableGcloudAuthConfig}.
     * @return An immutable instance of GcloudAuthConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGcloudAuthConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGcloudAuthConfig(serviceAccountBase64, credentialScopes.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SERVICE_ACCOUNT_BASE64) != 0) attributes.add("serviceAccountBase64");
      return "Cannot build GcloudAuthConfig, some of required attributes are not set " + attributes;
    }
  }
}
