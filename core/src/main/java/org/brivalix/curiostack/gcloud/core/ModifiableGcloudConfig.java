package org.brivalix.curiostack.gcloud.core;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * A modifiable implementation of the {@link GcloudConfig} abstract value type. This implementation
 * is mutable and thus <em>not</em> thread-safe.
 */
@Generated(from = "GcloudConfig", generator = "Modifiables")
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@NotThreadSafe
public class ModifiableGcloudConfig implements GcloudConfig {
  private static final long INIT_BIT_PROJECT = 0x1L;
  private static final long INIT_BIT_DISABLE_EDNS = 0x2L;
  private static final long INIT_BIT_GOOGLE_APIS_URL = 0x4L;
  private long initBits = 0x7L;

  private String project;
  private boolean disableEdns;
  private String googleApisUrl;

  /**
   * Creates an empty modifiable GcloudConfig instance.
   */
  public ModifiableGcloudConfig() {}

  /**
   * @return The value of the {@code project} attribute
   */
  @Override
  public String getProject() {
    if (!projectIsSet()) checkRequiredAttributes();
    return project;
  }

  /**
   * @return The value of the {@code disableEdns} attribute
   */
  @Override
  public boolean getDisableEdns() {
    if (!disableEdnsIsSet()) checkRequiredAttributes();
    return disableEdns;
  }

  /**
   * @return The value of the {@code googleApisUrl} attribute
   */
  @Override
  public String getGoogleApisUrl() {
    if (!googleApisUrlIsSet()) checkRequiredAttributes();
    return googleApisUrl;
  }

  /**
   * Clears the object to empty state, setting all attributes to their defaults.
   */
  public void clear() {
    initBits = 0x7L;
    project = null;
    disableEdns = false;
    googleApisUrl = null;
  }

  /**
   * Copy values from {@code GcloudConfig} into this modifiable instance.
   * @param instance The instance to copy from.
   * @return {@code this} builder for use in a chained invocation
   */
  public ModifiableGcloudConfig from(GcloudConfig instance) {
    Objects.requireNonNull(instance, "instance");
    if (instance instanceof ModifiableGcloudConfig) {
      from((ModifiableGcloudConfig) instance);
      return this;
    }
    setProject(instance.getProject());
    setDisableEdns(instance.getDisableEdns());
    setGoogleApisUrl(instance.getGoogleApisUrl());
    return this;
  }

  /**
   * Copy values from {@code ModifiableGcloudConfig} into this modifiable instance.
   * @param instance The instance to copy from.
   * @return {@code this} builder for use in a chained invocation
   */
  public ModifiableGcloudConfig from(ModifiableGcloudConfig instance) {
    Objects.requireNonNull(instance, "instance");
    if (instance.projectIsSet()) {
      setProject(instance.getProject());
    }
    if (instance.disableEdnsIsSet()) {
      setDisableEdns(instance.getDisableEdns());
    }
    if (instance.googleApisUrlIsSet()) {
      setGoogleApisUrl(instance.getGoogleApisUrl());
    }
    return this;
  }

  /**
   * Sets or replaces the {@code project} attribute value.
   * @param project The value for project
   */
  public void setProject(String project) {
    this.project = Objects.requireNonNull(project, "project");
    initBits &= ~INIT_BIT_PROJECT;
  }

  /**
   * Sets or replaces the {@code disableEdns} attribute value.
   * @param disableEdns The value for disableEdns
   */
  public void setDisableEdns(boolean disableEdns) {
    this.disableEdns = disableEdns;
    initBits &= ~INIT_BIT_DISABLE_EDNS;
  }

  /**
   * Sets or replaces the {@code googleApisUrl} attribute value.
   * @param googleApisUrl The value for googleApisUrl
   */
  public void setGoogleApisUrl(String googleApisUrl) {
    this.googleApisUrl = Objects.requireNonNull(googleApisUrl, "googleApisUrl");
    initBits &= ~INIT_BIT_GOOGLE_APIS_URL;
  }

  /**
   * Checks if the {@code project} attribute is set.
   * @return {@code true} if set
   */
  public final boolean projectIsSet() {
    return (initBits & INIT_BIT_PROJECT) == 0;
  }

  /**
   * Unset {@code project} attribute.
   */
  public final void unsetProject() {
    initBits |= INIT_BIT_PROJECT;
    project = null;
  }

  /**
   * Checks if the {@code disableEdns} attribute is set.
   * @return {@code true} if set
   */
  public final boolean disableEdnsIsSet() {
    return (initBits & INIT_BIT_DISABLE_EDNS) == 0;
  }

  /**
   * Unset {@code disableEdns} attribute.
   */
  public final void unsetDisableEdns() {
    initBits |= INIT_BIT_DISABLE_EDNS;
    disableEdns = false;
  }

  /**
   * Checks if the {@code googleApisUrl} attribute is set.
   * @return {@code true} if set
   */
  public final boolean googleApisUrlIsSet() {
    return (initBits & INIT_BIT_GOOGLE_APIS_URL) == 0;
  }

  /**
   * Unset {@code googleApisUrl} attribute.
   */
  public final void unsetGoogleApisUrl() {
    initBits |= INIT_BIT_GOOGLE_APIS_URL;
    googleApisUrl = null;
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
    if (!projectIsSet()) attributes.add("project");
    if (!disableEdnsIsSet()) attributes.add("disableEdns");
    if (!googleApisUrlIsSet()) attributes.add("googleApisUrl");
    return "GcloudConfig is not initialized, some of the required attributes are not set " + attributes;
  }

  /**
   * Returns non-modifiable immutable instance of type {@link ImmutableGcloudConfig ImmutableGcloudConfig}.
   * @return An immutable instance of GcloudConfig
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public final ImmutableGcloudConfig toImmutable() {
    checkRequiredAttributes();
    return ImmutableGcloudConfig.copyOf(this);
  }

  /**
   * This instance is equal to all instances of {@code ModifiableGcloudConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    if (!(another instanceof ModifiableGcloudConfig)) return false;
    ModifiableGcloudConfig other = (ModifiableGcloudConfig) another;
    return initialized() && other.initialized()
        && equalTo(other);
  }

  private boolean equalTo(ModifiableGcloudConfig another) {
    return project.equals(another.project)
        && disableEdns == another.disableEdns
        && googleApisUrl.equals(another.googleApisUrl);
  }

  /**
   * Computes a hash code from attributes: {@code project}, {@code disableEdns}, {@code googleApisUrl}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(project);
    h += (h << 5) + Booleans.hashCode(disableEdns);
    h += (h << 5) + Objects.hashCode(googleApisUrl);
    return h;
  }

  /**
   * Prints the modifiable value {@code GcloudConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ModifiableGcloudConfig")
        .add("project", projectIsSet() ? getProject() : "?")
        .add("disableEdns", disableEdnsIsSet() ? getDisableEdns() : "?")
        .add("googleApisUrl", googleApisUrlIsSet() ? getGoogleApisUrl() : "?")
        .toString();
  }
}
