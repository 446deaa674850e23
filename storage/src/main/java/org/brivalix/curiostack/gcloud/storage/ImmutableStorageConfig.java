package org.brivalix.curiostack.gcloud.storage;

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

@Generated(
  from = "StorageConfig",
  generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableStorageConfig implements StorageConfig {
  private final String bucket;

  private ImmutableStorageConfig(String bucket) {
    this.bucket = bucket;
  }

  /**
   * @return The value of the {@code bucket} attribute
   */
  @Override
  public String getBucket() {
    return bucket;
  }

  /**
   * Copy the current immutable object by setting a <i>non-null</i> value for the {@link StorageConfig#getBucket() bucket} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bucket
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStorageConfig withBucket(String value) {
    String newValue = Objects.requireNonNull(value, "bucket");
    if (this.bucket.equals(newValue)) return this;
    return new ImmutableStorageConfig(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStorageConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStorageConfig
        && equalTo(0, (ImmutableStorageConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableStorageConfig another) {
    return bucket.equals(another.bucket);
  }

  /**
   * Computes a hash code from attributes: {@code bucket}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + bucket.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StorageConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("StorageConfig")
        .omitNullValues()
        .add("bucket", bucket)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link StorageConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StorageConfig instance
   */
  public static ImmutableStorageConfig copyOf(StorageConfig instance) {
    if (instance instanceof ImmutableStorageConfig) {
      return (ImmutableStorageConfig) instance;
    }
    return new StorageConfig.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link ImmutableStorageConfig StorageConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
    from = "StorageConfig",
    generator = "Immutables"
  )
  @NotThreadSafe
  static class Builder {
    private static final long INIT_BIT_BUCKET = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String bucket;

    /**
     * Creates a builder for {@link ImmutableStorageConfig StorageConfig}.
     * <pre>
     * new StorageConfig.Builder()
     *    .bucket(String) // required {@link StorageConfig#getBucket() bucket}
     *    .build();
     * </pre>
     */
    Builder() {
      if (!(this instanceof StorageConfig.Builder)) {
        throw new UnsupportedOperationException("Use: new StorageConfig.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * A {@link ModifiableStorageConfig} contributes only the attributes that are set.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageConfig.Builder from(StorageConfig instance) {
      Objects.requireNonNull(instance, "instance");
      if (instance instanceof ModifiableStorageConfig) {
        return from((ModifiableStorageConfig) instance);
      }
      bucket(instance.getBucket());
      return (StorageConfig.Builder) this;
    }

    /**
     * Fill a builder with the attribute values that are set on the provided {@code instance}.
     * Unset attributes leave the builder unchanged.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageConfig.Builder from(ModifiableStorageConfig instance) {
      Objects.requireNonNull(instance, "instance");
      if (instance.bucketIsSet()) {
        bucket(instance.getBucket());
      }
      return (StorageConfig.Builder) this;
    }

    /**
     * Initializes the value for the {@link StorageConfig#getBucket() bucket} attribute.
     * @param bucket The value for bucket 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageConfig.Builder bucket(String bucket) {
      this.bucket = Objects.requireNonNull(bucket, "bucket");
      initBits &= ~INIT_BIT_BUCKET;
      return (StorageConfig.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableStorageConfig StorageConfig}.
     * @return An immutable instance of StorageConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStorageConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStorageConfig(bucket);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BUCKET) != 0) attributes.add("bucket");
      return "Cannot build StorageConfig, some of required attributes are not set " + attributes;
    }
  }
}
