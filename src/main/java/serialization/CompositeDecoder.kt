package serialization

import descriptors.SerialDescriptor
import elements.ElementDescriptor
import app.serialization.Loader

/**
 * A format-specific decoder to decode the elements of a structured value.
 */
public interface CompositeDecoder {
    /**
     * Returns the index of the next element of the given [descriptor] to decode.
     */
    public fun decodeElementIndex(descriptor: SerialDescriptor): Int

    /**
     * Nullable counterpart of decodeSerializableElement: the deserializer, previousValue and
     * result all admit null.
     */
    public fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Loader<T?>,
        previousValue: T?,
    ): T?
    public fun decodeInlineElement(descriptor: ElementDescriptor, index: Int): Decoder
    /**
     * Decodes and returns non-nullable value of type [T] with given [deserializer] at given [index].
     */
    public fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Loader<T>,
        previousValue: T?,
    ): T
    /**
     * The primitive readers split on descriptor kind. Boolean, Long, String and Double take a
     * SerialDescriptor, and the rest take an ElementDescriptor, so callers must pass the matching
     * kind.
     */
    public fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
    public fun endStructure(descriptor: SerialDescriptor)
    public fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte
    public fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
    public fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
    public fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short
    public fun decodeIntElement(descriptor: ElementDescriptor, index: Int): Int
    public fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char
    public fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
    public fun decodeFloatElement(descriptor: ElementDescriptor, index: Int): Float
}
