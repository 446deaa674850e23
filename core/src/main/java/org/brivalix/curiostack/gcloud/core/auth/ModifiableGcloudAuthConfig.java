package org.brivalix.curiostack.gcloud.core.auth;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * A modifiable implementation of the {@link GcloudAuthConfig} abstract value type. This
 * implementation is mutable and thus <em>not</em> thread-safe. Its getters and setters take the
 * same types, so {@code ConfigBeanFactory} reads every attribute.
 */
@Generated(from = "GcloudAuthConfig", generator = "Modifiables")
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@NotThreadSafe
public class ModifiableGcloudAuthConfig implements GcloudAuthConfig {
  private static final long INIT_BIT_SERVICE_ACCOUNT_BASE64 = 0x1L;
  private long initBits = 0x1L;

  private String serviceAccountBase64;
  private final ArrayList<String> credentialScopes = new ArrayList<String>();

  /**
   * Creates an empty modifiable GcloudAuthConfig instance.
   */
  public ModifiableGcloudAuthConfig() {}

  /**
   * @return The value of the {@code serviceAccountBase64} attribute
   */
  @Override
  public String getServiceAccountBase64() {
    if (!serviceAccountBase64IsSet()) checkRequiredAttributes();
    return serviceAccountBase64;
  }

  /**
   * @return The modifiable list of {@code credentialScopes}
   */
  @Override
  public List<String> getCredentialScopes() {
    return credentialScopes;
  }

  /**
   * Clears the object to empty state, setting all attributes to their defaults.
   */
  public void clear() {
    initBits = 0x1L;
    serviceAccountBase64 = null;
    credentialScopes.clear();
  }

  /**
   * Copy values from {@code GcloudAuthConfig} into this modifiable instance.
   * @param instance The instance to copy from.
   * @return {@code this} builder for use in a chained invocation
   */
  public ModifiableGcloudAuthConfig from(GcloudAuthConfig instance) {
    Objects.requireNonNull(instance, "instance");
    if (instance instanceof ModifiableGcloudAuthConfig) {
      return from((ModifiableGcloudAuthConfig) instance);
    }
    setServiceAccountBase64(instance.getServiceAccountBase64());
    addAllCredentialScopes(instance.getCredentialScopes());
    return this;
  }

  /**
   * Copy values from {@code ModifiableGcloudAuthConfig} into this modifiable instance.
   * @param instance The instance to copy from.
   * @return {@code this} builder for use in a chained invocation
   */
  public ModifiableGcloudAuthConfig from(ModifiableGcloudAuthConfig instance) {
    Objects.requireNonNull(instance, "instance");
    if (instance.serviceAccountBase64IsSet()) {
      setServiceAccountBase64(instance.getServiceAccountBase64());
    }
    addAllCredentialScopes(instance.getCredentialScopes());
    return this;
  }

  /**
   * Sets or replaces the {@code serviceAccountBase64} attribute value.
   * @param serviceAccountBase64 The value for serviceAccountBase64
   */
  public void setServiceAccountBase64(String serviceAccountBase64) {
    this.serviceAccountBase64 = Objects.requireNonNull(serviceAccountBase64, "serviceAccountBase64");
    initBits &= ~INIT_BIT_SERVICE_ACCOUNT_BASE64;
  }

  /**
   * Sets or replaces all elements for {@link GcloudAuthConfig#getCredentialScopes() credentialScopes} list.
   * @param elements An list of credentialScopes elements
   */
  public void setCredentialScopes(List<String> elements) {
    this.credentialScopes.clear();
    addAllCredentialScopes(elements);
  }

  /**
   * Adds elements to {@link GcloudAuthConfig#getCredentialScopes() credentialScopes} list.
   * @param elements An iterable of credentialScopes elements
   */
  public void addAllCredentialScopes(Iterable<String> elements) {
    for (String element : elements) {
      this.credentialScopes.add(Objects.requireNonNull(element, "credentialScopes element"));
    }
  }

  /**
   * Checks if the {@code serviceAccountBase64} attribute is set.
   * @return {@code true} if set
   */
  public final boolean serviceAccountBase64IsSet() {
    return (initBits & INIT_BIT_SERVICE_ACCOUNT_BASE64) == 0;
  }

  /**
   * Unset {@code serviceAccountBase64} attribute.
   */
  public final void unsetServiceAccountBase64() {
    initBits |= INIT_BIT_SERVICE_ACCOUNT_BASE64;
    serviceAccountBase64 = null;
  }

  /**
   * Checks if this Modifiable is in an initialized state, which means: all required attributes are set.
   * @return {@code true} if all required attributes are set, otherwise {@code false}
   */
  public final boolean initialized() {
    return initBits == 0;
  }

  private void checkRequiredAttributes() {
    if (!initialized()) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if (!serviceAccountBase64IsSet()) attributes.add("serviceAccountBase64");
    return "GcloudAuthConfig is not initialized, some of the required attributes are not set " + attributes;
  }

  /**
   * Returns non-modifiable immutable instance of type {@link ImmutableGcloudAuthConfig ImmutableGcloudAuthConfig}.
   * @return An immutable instance of GcloudAuthConfig
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public final ImmutableGcloudAuthConfig toImmutable() {
    checkRequiredAttributes();
    return ImmutableGcloudAuthConfig.copyOf(this);
  }

  /**
   * This instance is equal to all instances of {@code ModifiableGcloudAuthConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    if (!(another instanceof ModifiableGcloudAuthConfig)) return false;
    ModifiableGcloudAuthConfig other = (ModifiableGcloudAuthConfig) another;
    return initialized() && other.initialized()
        && equalTo(other);
  }

  private boolean equalTo(ModifiableGcloudAuthConfig another) {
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
    h += (h << 5) + Objects.hashCode(serviceAccountBase64);
    h += (h << 5) + credentialScopes.hashCode();
    return h;
  }

  /**
   * Prints the modifiable value {@code GcloudAuthConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ModifiableGcloudAuthConfig")
        .add("serviceAccountBase64", serviceAccountBase64IsSet() ? getServiceAccountBase64() : "?")
        .add("credentialScopes", getCredentialScopes())
        .toString();
  }
}
