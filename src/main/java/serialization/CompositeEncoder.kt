package serialization

import descriptors.SerialDescriptor
import elements.ElementDescriptor
import elements.ObjectDescriptor
import app.serialization.Saver

/**
 * A format-specific encoder to encode the elements of a structured value.
 */
public interface CompositeEncoder {
    /**
     * Called to indicate that encoding of the structure is finished.
     * */
    public fun endStructure(descriptor: SerialDescriptor)

    /**
     * Encodes a boolean child.
     * @param descriptor the descriptor of the object being serialized
     * @param index the index of the child being serialized
     * @param value the value of the child being serialized.
     * */
    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    /**
     * Encodes any object using its [serializer].
     * @param descriptor the descriptor of the object being serialized
     * @param index the index of the child being serialized
     * @param value the value of the child being serialized.
     * @param serializer the serializer of [T] type
     * */
    public fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: Saver<T>,
        value: T,
    )

    /**
     * Int, Byte, Float, Char and Short writers take an ElementDescriptor, while Boolean, Double,
     * Long and String take a SerialDescriptor. Each matches the descriptor kind of its reader in
     * CompositeDecoder.
     */
    public fun encodeIntElement(descriptor: ElementDescriptor, index: Int, value: Int)

    public fun encodeByteElement(descriptor: ElementDescriptor, index: Int, value: Byte)
    /**
     * Unlike the other element writers, this takes no value and instead returns an Encoder for the
     * inline element.
     */
    public fun encodeInlineElement(descriptor: ElementDescriptor, index: Int): Encoder

    /**
     * @return a boolean indicating whether this value should be serialized or not
     */
    public fun shouldEncodeElementDefault(descriptor: ObjectDescriptor): Boolean

    /**
     * Float takes an ElementDescriptor, not the SerialDescriptor used by encodeDoubleElement.
     */
    public fun encodeFloatElement(descriptor: ElementDescriptor, index: Int, value: Float)

    /**
     * Encodes nullable [value] of type [T] with given [serializer] at given [index].
     */
    public fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: Saver<T?>,
        value: T?,
    )

    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    public fun encodeCharElement(descriptor: ElementDescriptor, index: Int, value: Char)
    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    public fun encodeShortElement(descriptor: ElementDescriptor, index: Int, value: Short)
    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
}
