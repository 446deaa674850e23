package org.brivalix.curiostack.gcloud.storage;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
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

@Generated(
  from = "StorageClient.ComposeRequest",
  generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableComposeRequest implements StorageClient.ComposeRequest {
  private final transient String kind;
  private final ImmutableList<StorageClient.ComposeRequest.SourceObject> sourceObjects;
  private final StorageClient.FileRequest destination;

  private ImmutableComposeRequest(
      ImmutableList<StorageClient.ComposeRequest.SourceObject> sourceObjects,
      StorageClient.FileRequest destination) {
    this.sourceObjects = sourceObjects;
    this.destination = destination;
    this.kind = Objects.requireNonNull(StorageClient.ComposeRequest.super.getKind(), "kind");
  }

  /**
   * @return The value of the {@code kind} attribute
   */
  @Override
  @JsonProperty("kind")
  public String getKind() {
    return kind;
  }

  /**
   * @return The value of the {@code sourceObjects} attribute
   */
  @Override
  @JsonProperty("sourceObjects")
  public ImmutableList<StorageClient.ComposeRequest.SourceObject> getSourceObjects() {
    return sourceObjects;
  }

  /**
   * @return The value of the {@code destination} attribute
   */
  @Override
  @JsonProperty("destination")
  public StorageClient.FileRequest getDestination() {
    return destination;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableComposeRequest withSourceObjects(StorageClient.ComposeRequest.SourceObject... elements) {
    ImmutableList<StorageClient.ComposeRequest.SourceObject> newValue = ImmutableList.copyOf(elements);
    return new ImmutableComposeRequest(newValue, this.destination);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sourceObjects elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableComposeRequest withSourceObjects(Iterable<? extends StorageClient.ComposeRequest.SourceObject> elements) {
    if (this.sourceObjects == elements) return this;
    ImmutableList<StorageClient.ComposeRequest.SourceObject> newValue = ImmutableList.copyOf(elements);
    return new ImmutableComposeRequest(newValue, this.destination);
  }

  /**
   * Copy the current immutable object by setting a <i>non-null</i> value for the {@link StorageClient.ComposeRequest#getDestination() destination} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for destination
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableComposeRequest withDestination(StorageClient.FileRequest value) {
    if (this.destination == value) return this;
    StorageClient.FileRequest newValue = Objects.requireNonNull(value, "destination");
    return new ImmutableComposeRequest(this.sourceObjects, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableComposeRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableComposeRequest
        && equalTo(0, (ImmutableComposeRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutableComposeRequest another) {
    return kind.equals(another.kind)
        && sourceObjects.equals(another.sourceObjects)
        && destination.equals(another.destination);
  }

  /**
   * Computes a hash code from attributes: {@code kind}, {@code sourceObjects}, {@code destination}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + kind.hashCode();
    h += (h << 5) + sourceObjects.hashCode();
    h += (h << 5) + destination.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ComposeRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ComposeRequest")
        .omitNullValues()
        .add("kind", kind)
        .add("sourceObjects", sourceObjects)
        .add("destination", destination)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link StorageClient.ComposeRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ComposeRequest instance
   */
  public static ImmutableComposeRequest copyOf(StorageClient.ComposeRequest instance) {
    if (instance instanceof ImmutableComposeRequest) {
      return (ImmutableComposeRequest) instance;
    }
    return new StorageClient.ComposeRequest.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link ImmutableComposeRequest ComposeRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
    from = "StorageClient.ComposeRequest",
    generator = "Immutables"
  )
  @NotThreadSafe
  public static class Builder {
    private static final long INIT_BIT_DESTINATION = 0x1L;
    private long initBits = 0x1L;

    private ImmutableList.Builder<StorageClient.ComposeRequest.SourceObject> sourceObjects = ImmutableList.builder();
    private @Nullable StorageClient.FileRequest destination;

    /**
     * Creates a builder for {@link ImmutableComposeRequest ComposeRequest}.
     * <pre>
     * new StorageClient.ComposeRequest.Builder()
     *    .addSourceObjects|addAllSourceObjects(ImmutableList&lt;org.brivalix.curiostack.gcloud.storage.StorageClient.ComposeRequest.SourceObject&gt;) // {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} elements
     *    .destination(org.brivalix.curiostack.gcloud.storage.StorageClient.FileRequest) // required {@link StorageClient.ComposeRequest#getDestination() destination}
     *    .build();
     * </pre>
     */
    public Builder() {
      if (!(this instanceof StorageClient.ComposeRequest.Builder)) {
        throw new UnsupportedOperationException("Use: new StorageClient.ComposeRequest.Builder()");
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
    public final StorageClient.ComposeRequest.Builder from(StorageClient.ComposeRequest instance) {
      Objects.requireNonNull(instance, "instance");
      addAllSourceObjects(instance.getSourceObjects());
      destination(instance.getDestination());
      return (StorageClient.ComposeRequest.Builder) this;
    }

    /**
     * Adds one element to {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} list.
     * @param element A sourceObjects element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.ComposeRequest.Builder addSourceObjects(StorageClient.ComposeRequest.SourceObject element) {
      this.sourceObjects.add(element);
      return (StorageClient.ComposeRequest.Builder) this;
    }

    /**
     * Adds elements to {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} list.
     * @param elements An array of sourceObjects elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.ComposeRequest.Builder addSourceObjects(StorageClient.ComposeRequest.SourceObject... elements) {
      this.sourceObjects.add(elements);
      return (StorageClient.ComposeRequest.Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} list.
     * @param elements An iterable of sourceObjects elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceObjects")
    @CanIgnoreReturnValue 
    public final StorageClient.ComposeRequest.Builder sourceObjects(Iterable<? extends StorageClient.ComposeRequest.SourceObject> elements) {
      this.sourceObjects = ImmutableList.builder();
      return addAllSourceObjects(elements);
    }

    /**
     * Adds elements to {@link StorageClient.ComposeRequest#getSourceObjects() sourceObjects} list.
     * @param elements An iterable of sourceObjects elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final StorageClient.ComposeRequest.Builder addAllSourceObjects(Iterable<? extends StorageClient.ComposeRequest.SourceObject> elements) {
      this.sourceObjects.addAll(elements);
      return (StorageClient.ComposeRequest.Builder) this;
    }

    /**
     * Initializes the value for the {@link StorageClient.ComposeRequest#getDestination() destination} attribute.
     * @param destination The value for destination 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("destination")
    @CanIgnoreReturnValue 
    public final StorageClient.ComposeRequest.Builder destination(StorageClient.FileRequest destination) {
      this.destination = Objects.requireNonNull(destination, "destination");
      initBits &= ~INIT_BIT_DESTINATION;
      return (StorageClient.ComposeRequest.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableComposeRequest ComposeRequest}.
     * @return An immutable instance of ComposeRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableComposeRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableComposeRequest(sourceObjects.build(), destination);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DESTINATION) != 0) attributes.add("destination");
      return "Cannot build ComposeRequest, some of required attributes are not set " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "StorageClient.ComposeRequest", generator = "Immutables")
  static final class Json implements StorageClient.ComposeRequest {
    @Nullable List<StorageClient.ComposeRequest.SourceObject> sourceObjects = ImmutableList.of();
    @Nullable StorageClient.FileRequest destination;
    @JsonProperty("sourceObjects")
    public void setSourceObjects(List<StorageClient.ComposeRequest.SourceObject> sourceObjects) {
      this.sourceObjects = sourceObjects;
    }
    @JsonProperty("destination")
    public void setDestination(StorageClient.FileRequest destination) {
      this.destination = destination;
    }
    @Override
    @JsonIgnore
    public String getKind() { throw new UnsupportedOperationException(); }
    @Override
    public List<StorageClient.ComposeRequest.SourceObject> getSourceObjects() { throw new UnsupportedOperationException(); }
    @Override
    public StorageClient.FileRequest getDestination() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableComposeRequest fromJson(Json json) {
    StorageClient.ComposeRequest.Builder builder = new StorageClient.ComposeRequest.Builder();
    if (json.sourceObjects != null) {
      builder.addAllSourceObjects(json.sourceObjects);
    }
    if (json.destination != null) {
      builder.destination(json.destination);
    }
    return builder.build();
  }
}
