package org.brivalix.curiostack.gcloud.core;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@Generated(from = "GcloudConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class ImmutableGcloudConfig implements GcloudConfig {
  private final String project;
  private final boolean disableEdns;
  private final String googleApisUrl;

  private ImmutableGcloudConfig(String project, boolean disableEdns, String googleApisUrl) {
    this.project = project;
    this.disableEdns = disableEdns;
    this.googleApisUrl = googleApisUrl;
  }

  /**
   * @return The value of the {@code project} attribute
   */
  @Override
  public String getProject() {
    return project;
  }

  /**
   * @return The value of the {@code disableEdns} attribute
   */
  @Override
  public boolean getDisableEdns() {
    return disableEdns;
  }

  /**
   * @return The value of the {@code googleApisUrl} attribute
   */
  @Override
  public String getGoogleApisUrl() {
    return googleApisUrl;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GcloudConfig#getProject() project} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for project
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableGcloudConfig withProject(String value) {
    String newValue = Objects.requireNonNull(value, "project");
    if (this.project.equals(newValue)) return this;
    return new ImmutableGcloudConfig(newValue, this.disableEdns, this.googleApisUrl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GcloudConfig#getDisableEdns() disableEdns} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for disableEdns
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableGcloudConfig withDisableEdns(boolean value) {
    if (this.disableEdns == value) return this;
    return new ImmutableGcloudConfig(this.project, value, this.googleApisUrl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GcloudConfig#getGoogleApisUrl() googleApisUrl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for googleApisUrl
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableGcloudConfig withGoogleApisUrl(String value) {
    String newValue = Objects.requireNonNull(value, "googleApisUrl");
    if (this.googleApisUrl.equals(newValue)) return this;
    return new ImmutableGcloudConfig(this.project, this.disableEdns, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGcloudConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGcloudConfig
        && equalTo(0, (ImmutableGcloudConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableGcloudConfig another) {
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
    h += (h << 5) + project.hashCode();
    h += (h << 5) + Booleans.hashCode(disableEdns);
    h += (h << 5) + googleApisUrl.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GcloudConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("GcloudConfig")
        .omitNullValues()
        .add("project", project)
        .add("disableEdns", disableEdns)
        .add("googleApisUrl", googleApisUrl)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link GcloudConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GcloudConfig instance
   */
  public static ImmutableGcloudConfig copyOf(GcloudConfig instance) {
    if (instance instanceof ImmutableGcloudConfig) {
      return (ImmutableGcloudConfig) instance;
    }
    return ImmutableGcloudConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGcloudConfig ImmutableGcloudConfig}.
   * <pre>
   * ImmutableGcloudConfig.builder()
   *    .project(String) // required {@link GcloudConfig#getProject() project}
   *    .disableEdns(boolean) // required {@link GcloudConfig#getDisableEdns() disableEdns}
   *    .googleApisUrl(String) // required {@link GcloudConfig#getGoogleApisUrl() googleApisUrl}
   *    .build();
   * </pre>
   * @return A new ImmutableGcloudConfig builder
   */
  public static ImmutableGcloudConfig.Builder builder() {
    return new ImmutableGcloudConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGcloudConfig ImmutableGcloudConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GcloudConfig", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_PROJECT = 0x1L;
    private static final long INIT_BIT_DISABLE_EDNS = 0x2L;
    private static final long INIT_BIT_GOOGLE_APIS_URL = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String project;
    private boolean disableEdns;
    private @Nullable String googleApisUrl;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ModifiableGcloudConfig} instance.
     * Only attributes that are set on the given instance are copied.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ModifiableGcloudConfig instance) {
      Objects.requireNonNull(instance, "instance");
      if (instance.projectIsSet()) {
        project(instance.getProject());
      }
      if (instance.disableEdnsIsSet()) {
        disableEdns(instance.getDisableEdns());
      }
      if (instance.googleApisUrlIsSet()) {
        googleApisUrl(instance.getGoogleApisUrl());
      }
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code GcloudConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(GcloudConfig instance) {
      Objects.requireNonNull(instance, "instance");
      if (instance instanceof ModifiableGcloudConfig) {
        return from((ModifiableGcloudConfig) instance);
      }
      project(instance.getProject());
      disableEdns(instance.getDisableEdns());
      googleApisUrl(instance.getGoogleApisUrl());
      return this;
    }

    /**
     * Initializes the value for the {@link GcloudConfig#getProject() project} attribute.
     * @param project The value for project 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder project(String project) {
      this.project = Objects.requireNonNull(project, "project");
      initBits &= ~INIT_BIT_PROJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link GcloudConfig#getDisableEdns() disableEdns} attribute.
     * @param disableEdns The value for disableEdns 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder disableEdns(boolean disableEdns) {
      this.disableEdns = disableEdns;
      initBits &= ~INIT_BIT_DISABLE_EDNS;
      return this;
    }

    /**
     * Initializes the value for the {@link GcloudConfig#getGoogleApisUrl() googleApisUrl} attribute.
     * @param googleApisUrl The value for googleApisUrl 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder googleApisUrl(String googleApisUrl) {
      this.googleApisUrl = Objects.requireNonNull(googleApisUrl, "googleApisUrl");
      initBits &= ~INIT_BIT_GOOGLE_APIS_URL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGcloudConfig ImmutableGcloudConfig}.
     * @return An immutable instance of GcloudConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGcloudConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGcloudConfig(project, disableEdns, googleApisUrl);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PROJECT) != 0) attributes.add("project");
      if ((initBits & INIT_BIT_DISABLE_EDNS) != 0) attributes.add("disableEdns");
      if ((initBits & INIT_BIT_GOOGLE_APIS_URL) != 0) attributes.add("googleApisUrl");
      return "Cannot build GcloudConfig, some of required attributes are not set " + attributes;
    }
  }
}
