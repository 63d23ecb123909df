package serialization

import descriptors.SerialDescriptor
import flavor.AppFlavor
import app.serialization.Saver

/**
 * A format-specific encoder to encode a scalar or structured data.
 */
public interface Encoder {
    /**
     * An enum is written as its element index within descriptor.
     */
    public fun encodeEnum(descriptor: SerialDescriptor, index: Int)
    public fun <T> encodeSerializableValue(serializer: Saver<T>, value: T)
    public fun encodeString(value: String)
    /**
     * Elements of the structure go through the returned CompositeEncoder, not this Encoder.
     */
    public fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    /**
     * Encode a double value.
     * @param value The double value to encode
     */
    public fun encodeDouble(value: Double)
    public fun encodeByte(value: Byte)
    public fun encodeLong(value: Long)

    public fun encodeNull()
    public fun encodeShort(value: Short)
    /**
     * Encode a boolean value.
     * @param value The boolean value to encode
     */
    public fun encodeBoolean(value: Boolean)
    /**
     * Returns an Encoder for an inline value instead of writing it.
     */
    public fun encodeInline(descriptor: SerialDescriptor): Encoder

    /**
     * Encode a float value.
     * @param value The float value to encode
     */
    public fun encodeFloat(value: Float)
    public fun getSerializersModule(): AppFlavor

    /**
     * Encode a character value.
     * @param value The character value to encode
     */
    public fun encodeChar(value: Char)

    /**
     * Encode a Int32 value
     * @param value The int32 value to encode
     */
    public fun encodeInt(value: Int)
}
