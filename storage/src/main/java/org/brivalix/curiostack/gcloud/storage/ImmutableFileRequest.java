package org.brivalix.curiostack.gcloud.storage;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
  from = "StorageClient.FileRequest",
  generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableFileRequest implements StorageClient.FileRequest {
  private final String name;
  private final ImmutableMap<String, String> metadata;

  private ImmutableFileRequest(String name, ImmutableMap<String, String> metadata) {
    this.name = name;
    this.metadata = metadata;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  @JsonProperty("name")
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code metadata} attribute
   */
  @Override
  @JsonProperty("metadata")
  public ImmutableMap<String, String> getMetadata() {
    return metadata;
  }

  /**
   * Copy the current immutable object by setting a <i>non-null</i> value for the {@link StorageClient.FileRequest#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileRequest withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableFileRequest(newValue, this.metadata);
  }

  /**
   * Copy the current immutable object by replacing the {@link StorageClient.FileRequest#getMetadata() metadata} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the metadata map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFileRequest withMetadata(Map<String, ? extends String> entries) {
    if (this.metadata == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableFileRequest(this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFileRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFileRequest
        && equalTo(0, (ImmutableFileRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutableFileRequest another) {
    return name.equals(another.name)
        && metadata.equals(another.metadata);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code metadata}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + metadata.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FileRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("FileRequest")
        .omitNullValues()
        .add("name", name)
        .add("metadata", metadata)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link StorageClient.FileRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FileRequest instance
   */
  public static ImmutableFileRequest copyOf(StorageClient.FileRequest instance) {
    if (instance instanceof ImmutableFileRequest) {
      return (ImmutableFileRequest) instance;
    }
    return new StorageClient.FileRequest.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link ImmutableFileRequest FileRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
    from = "StorageClient.FileRequest",
    generator = "Immutables"
  )
  @NotThreadSafe
  public static class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String name;
    private ImmutableMap.Builder<String, String> metadata = ImmutableMap.builder();

    /**
     * Creates a builder for {@link ImmutableFileRequest FileRequest}.
     * <pre>
     * new StorageClient.FileRequest.Builder()
     *    .name(String) // required {@link StorageClient.FileRequest#getName() name}
     *    .putMetadata|putAllMetadata(String =&gt; String) // {@link StorageClient.FileRequest#getMetadata() metadata} mappings
     *    .build();
     * </pre>
     */
    public Builder() {
      if (!(this instanceof StorageClient.FileRequest.Builder)) {
        throw new UnsupportedOperationException("Use: new StorageClient.FileRequest.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.FileRequest.Builder from(StorageClient.FileRequest instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.getName());
      putAllMetadata(instance.getMetadata());
      return (StorageClient.FileRequest.Builder) this;
    }

    /**
     * Initializes the value for the {@link StorageClient.FileRequest#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final StorageClient.FileRequest.Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return (StorageClient.FileRequest.Builder) this;
    }

    /**
     * Put one entry to the {@link StorageClient.FileRequest#getMetadata() metadata} map.
     * @param key The key in the metadata map
     * @param value The associated value in the metadata map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.FileRequest.Builder putMetadata(String key, String value) {
      this.metadata.put(key, value);
      return (StorageClient.FileRequest.Builder) this;
    }

    /**
     * Put one entry to the {@link StorageClient.FileRequest#getMetadata() metadata} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.FileRequest.Builder putMetadata(Map.Entry<String, ? extends String> entry) {
      this.metadata.put(entry);
      return (StorageClient.FileRequest.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link StorageClient.FileRequest#getMetadata() metadata} map. Nulls are not permitted
     * @param entries The entries that will be added to the metadata map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("metadata")
    @CanIgnoreReturnValue 
    public final StorageClient.FileRequest.Builder metadata(Map<String, ? extends String> entries) {
      this.metadata = ImmutableMap.builder();
      return putAllMetadata(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link StorageClient.FileRequest#getMetadata() metadata} map. Nulls are not permitted
     * @param entries The entries that will be added to the metadata map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.FileRequest.Builder putAllMetadata(Map<String, ? extends String> entries) {
      this.metadata.putAll(entries);
      return (StorageClient.FileRequest.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableFileRequest FileRequest}.
     * @return An immutable instance of FileRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFileRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFileRequest(name, metadata.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build FileRequest, some of required attributes are not set " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "StorageClient.FileRequest", generator = "Immutables")
  static final class Json implements StorageClient.FileRequest {
    @Nullable String name;
    @Nullable Map<String, String> metadata = ImmutableMap.of();
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("metadata")
    public void setMetadata(Map<String, String> metadata) {
      this.metadata = metadata;
    }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> getMetadata() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableFileRequest fromJson(Json json) {
    StorageClient.FileRequest.Builder builder = new StorageClient.FileRequest.Builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.metadata != null) {
      builder.putAllMetadata(json.metadata);
    }
    return builder.build();
  }
}
