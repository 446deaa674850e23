package org.brivalix.curiostack.gcloud.storage;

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

@Generated(
  from = "StorageClient.ComposeRequest.SourceObject",
  generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableSourceObject implements StorageClient.ComposeRequest.SourceObject {
  private final String name;

  private ImmutableSourceObject(String name) {
    this.name = name;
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
   * Copy the current immutable object by setting a <i>non-null</i> value for the {@link StorageClient.ComposeRequest.SourceObject#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSourceObject withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableSourceObject(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSourceObject} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSourceObject
        && equalTo(0, (ImmutableSourceObject) another);
  }

  private boolean equalTo(int synthetic, ImmutableSourceObject another) {
    return name.equals(another.name);
  }

  /**
   * Computes a hash code from attributes: {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SourceObject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SourceObject")
        .omitNullValues()
        .add("name", name)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link StorageClient.ComposeRequest.SourceObject} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SourceObject instance
   */
  public static ImmutableSourceObject copyOf(StorageClient.ComposeRequest.SourceObject instance) {
    if (instance instanceof ImmutableSourceObject) {
      return (ImmutableSourceObject) instance;
    }
    return new StorageClient.ComposeRequest.SourceObject.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link ImmutableSourceObject SourceObject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
    from = "StorageClient.ComposeRequest.SourceObject",
    generator = "Immutables"
  )
  @NotThreadSafe
  public static class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String name;

    /**
     * Creates a builder for {@link ImmutableSourceObject SourceObject}.
     * <pre>
     * new StorageClient.ComposeRequest.SourceObject.Builder()
     *    .name(String) // required {@link StorageClient.ComposeRequest.SourceObject#getName() name}
     *    .build();
     * </pre>
     */
    public Builder() {
      if (!(this instanceof StorageClient.ComposeRequest.SourceObject.Builder)) {
        throw new UnsupportedOperationException("Use: new StorageClient.ComposeRequest.SourceObject.Builder()");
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
    public final StorageClient.ComposeRequest.SourceObject.Builder from(StorageClient.ComposeRequest.SourceObject instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.getName());
      return (StorageClient.ComposeRequest.SourceObject.Builder) this;
    }

    /**
     * Initializes the value for the {@link StorageClient.ComposeRequest.SourceObject#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final StorageClient.ComposeRequest.SourceObject.Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return (StorageClient.ComposeRequest.SourceObject.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableSourceObject SourceObject}.
     * @return An immutable instance of SourceObject
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSourceObject build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSourceObject(name);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build SourceObject, some of required attributes are not set " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "StorageClient.ComposeRequest.SourceObject", generator = "Immutables")
  static final class Json implements StorageClient.ComposeRequest.SourceObject {
    @Nullable String name;
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSourceObject fromJson(Json json) {
    StorageClient.ComposeRequest.SourceObject.Builder builder = new StorageClient.ComposeRequest.SourceObject.Builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    return builder.build();
  }
}
