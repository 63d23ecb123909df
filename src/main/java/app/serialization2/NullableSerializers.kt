/*
 * Returns a nullable codec, reusing this one when its descriptor is already nullable.
 */
package app.serialization2

import app.serialization.Codec
import app.serialization.internal.NullableCodec

public fun <T: Any> Codec<T>.makeNullable(): Codec<T?> {
    return if (descriptor.isNullable) this as Codec<T?> else NullableCodec(this)
}
