package serialization

import descriptors.SerialDescriptor
import app.serialization.Loader

/**
 * A format-specific decoder to decode a scalar or a structured data.
 */
public interface Decoder {
    public fun decodeShort(): Short
    /**
     * Decode a float value.
     * @return The float value being decoded
     */
    public fun decodeFloat(): Float
    /**
     * Decode a double value.
     * @return The double value being decoded
     */
    public fun decodeDouble(): Double
    /**
     * Decode a boolean value.
     * @return The boolean value being decoded
     */
    public fun decodeBoolean(): Boolean
    /**
     * Decode a character value.
     * @return The character value being decoded
     */
    public fun decodeChar(): Char
    /**
     * Returns a Decoder for an inline value of descriptor, not the value itself.
     */
    public fun decodeInline(descriptor: SerialDescriptor): Decoder
    /**
     * Decode a string value.
     * @return The string value being decoded
     */
    public fun decodeString(): String

    public fun decodeNotNullMark(): Boolean
    /**
     * The result is nullable, matching the nullable deserializer type.
     */
    public fun <T : Any> decodeSerializableValue(deserializer: Loader<T?>): T?
    public fun decodeByte(): Byte
    /**
     * Opens a structure whose elements are then read through the returned CompositeDecoder rather
     * than through this Decoder.
     */
    public fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder
    public fun decodeInt(): Int

    /**
     * Decodes an index for the given [descriptor].
     */
    public fun decodeElementIndex(descriptor: SerialDescriptor): Int
    public fun decodeLong(): Long
}
