/*
 * Gathers array helpers: deep structural comparison and string rendering of nested arrays, range
 * copies through System.arraycopy, range-checked copyOfRange, fills, byte concatenation, and a
 * type-parameter erasure step that returns a TypeProjection. The deep methods recurse into nested
 * Object arrays and hand primitive and unsigned arrays to their own contentEquals or
 * contentToString. appendDeepContentString shares one processed list across its recursive calls as
 * a stack of the arrays still being printed. The WithDefaults variants swap in defaults chosen by
 * mask bits, then delegate to the plain copy methods. As a ValueSupplier, the object returns a
 * flag read through FlagRegistry.
 */
package app.util

import app.descriptors.TypeBounds
import app.types.JavaTypeAttributes
import app.types.TypeUsage
import app.types2.ClassifierDescriptor2
import app.types2.KotlinType
import app.types2.SimpleTypeProjection
import app.types2.TypeProjection
import app.types2.TypeProjections
import app.types2.TypeResolver
import com.google.android.gms.internal.measurement.FlagRegistry
import java.util.ArrayList
import java.util.Arrays
import kotlin.collections.asList as asBackedList

object ArrayUtils : ValueSupplier {
    /**
     * set on the returned list writes into the array. add and remove throw
     * UnsupportedOperationException because the size is fixed.
     */
    fun <T> Array<out T>.asList(): List<T> {
        // a list backed by the array itself, not by a copy
        return this.asBackedList()
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun contentDeepEquals(a: Array<out Any?>, b: Array<out Any?>): Boolean {
        if (a === b) return true
        if (a.size != b.size) return false

        for (i in a.indices) {
            val e1 = a[i]
            val e2 = b[i]

            // Also matches two nulls at the same index.
            if (e1 === e2) continue

            if (e1 != null && e2 != null) {
                if (e1 is Array<*> && e2 is Array<*>) {
                    if (!contentDeepEquals(
                            e1,
                            e2
                        )
                    ) return false
                } else if (e1 is ByteArray && e2 is ByteArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is ShortArray && e2 is ShortArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is IntArray && e2 is IntArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is LongArray && e2 is LongArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is FloatArray && e2 is FloatArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is DoubleArray && e2 is DoubleArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is CharArray && e2 is CharArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is BooleanArray && e2 is BooleanArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is UByteArray && e2 is UByteArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is UShortArray && e2 is UShortArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is UIntArray && e2 is UIntArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 is ULongArray && e2 is ULongArray) {
                    if (!e1.contentEquals(e2)) return false
                } else if (e1 !== e2 && e1 != e2) {
                    return false
                }
            } else {
                // Exactly one side is null here, because the identity check already let the
                // both-null case pass.
                return false
            }
        }
        return true
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun appendDeepContentString(
        array: Array<out Any?>,
        sb: StringBuilder,
        processed: ArrayList<Any>
    ) {
        if (processed.contains(array)) {
            sb.append("[...]")
            return
        }
        // Added before the elements are visited, so a nested reference back to this array is
        // caught.
        processed.add(array)

        sb.append('[')
        for (index in array.indices) {
            if (index != 0) sb.append(", ")

            val e = array[index]
            if (e == null) {
                sb.append("null")
            } else if (e is Array<*>) {
                appendDeepContentString(
                    e,
                    sb,
                    processed
                )
            } else if (e is ByteArray) {
                // Primitive arrays cannot hold references, so their contentToString needs no
                // tracking in processed.
                sb.append(e.contentToString())
            } else if (e is ShortArray) {
                sb.append(e.contentToString())
            } else if (e is IntArray) {
                sb.append(e.contentToString())
            } else if (e is LongArray) {
                sb.append(e.contentToString())
            } else if (e is FloatArray) {
                sb.append(e.contentToString())
            } else if (e is DoubleArray) {
                sb.append(e.contentToString())
            } else if (e is CharArray) {
                sb.append(e.contentToString())
            } else if (e is BooleanArray) {
                sb.append(e.contentToString())
            } else if (e is UByteArray) {
                sb.append(e.contentToString())
            } else if (e is UShortArray) {
                sb.append(e.contentToString())
            } else if (e is UIntArray) {
                sb.append(e.contentToString())
            } else if (e is ULongArray) {
                sb.append(e.contentToString())
            } else {
                sb.append(e.toString())
            }
        }
        sb.append(']')
        // Pops the entry added above, since each nested call removes its own before returning.
        // Only ancestors count, so the same array appearing twice as siblings is printed in full
        // both times.
        processed.removeAt(processed.lastIndex)
    }

    /**
     * Copies the half-open range [startIndex, endIndex) of source into destination from
     * destinationOffset onward. Example: start 2, end 5 and offset 0 copy source[2..4] into
     * destination[0..2]. Copies within one array behave as if through a temporary copy, and
     * out-of-range indices throw IndexOutOfBoundsException.
     */
    fun copyBytesInto(
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int,
        source: ByteArray,
        destination: ByteArray
    ) {
        System.arraycopy(
            source,
            startIndex,
            destination,
            destinationOffset,
            endIndex - startIndex
        )
    }

    fun copyIntsInto(
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int,
        source: IntArray,
        destination: IntArray
    ) {
        System.arraycopy(
            source,
            startIndex,
            destination,
            destinationOffset,
            endIndex - startIndex
        )
    }

    /**
     * Parameter order differs from copyBytesInto and copyIntsInto, so named arguments keep values
     * from being swapped.
     */
    fun copyCharsInto(
        source: CharArray,
        destination: CharArray,
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int
    ) {
        System.arraycopy(
            source,
            startIndex,
            destination,
            destinationOffset,
            endIndex - startIndex
        )
    }

    fun copyLongsInto(
        source: LongArray,
        destination: LongArray,
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int
    ) {
        System.arraycopy(
            source,
            startIndex,
            destination,
            destinationOffset,
            endIndex - startIndex
        )
    }

    /**
     * For object arrays, System.arraycopy throws ArrayStoreException when an element does not fit
     * the runtime component type of destination.
     */
    fun copyObjectsInto(
        source: Array<out Any?>,
        destinationOffset: Int,
        destination: Array<out Any?>,
        startIndex: Int,
        endIndex: Int
    ) {
        System.arraycopy(
            source,
            startIndex,
            destination,
            destinationOffset,
            endIndex - startIndex
        )
    }

    // mask bit 2 defaults the offset to 0, bit 8 defaults the end to the source size
    fun copyIntsIntoWithDefaults(
        destinationOffset: Int,
        endIndex: Int,
        mask: Int,
        source: IntArray,
        destination: IntArray
    ) {
        // The start is always 0 here. Example: mask 10 sets bits 2 and 8, so the whole source is
        // copied to index 0.
        copyIntsInto(
            destinationOffset = if (mask and 2 != 0) 0 else destinationOffset,
            startIndex = 0,
            endIndex = if (mask and 8 != 0) source.size else endIndex,
            source = source,
            destination = destination
        )
    }

    // mask bit 4 defaults the start to 0, bit 8 defaults the end to the source size
    fun copyObjectsIntoWithDefaults(
        source: Array<out Any?>,
        startIndex: Int,
        destination: Array<out Any?>,
        endIndex: Int,
        mask: Int
    ) {
        // The destination offset is always 0. Example: mask 12 copies the entire source to the
        // front of destination.
        copyObjectsInto(
            source = source,
            destinationOffset = 0,
            destination = destination,
            startIndex = if (mask and 4 != 0) 0 else startIndex,
            endIndex = if (mask and 8 != 0) source.size else endIndex
        )
    }

    fun copyOfRangeBytes(
        bytes: ByteArray,
        fromIndex: Int,
        toIndex: Int
    ): ByteArray {
        // Arrays.copyOfRange would pad with zeros past the end. This check makes a too-large
        // toIndex throw instead. Example: on 4 bytes, 1 to 3 yields 2 bytes, while toIndex 5
        // throws.
        checkRangeBounds(
            toIndex = toIndex,
            size = bytes.size
        )
        return Arrays.copyOfRange(bytes, fromIndex, toIndex)
    }

    fun copyOfRangeObjects(
        fromIndex: Int,
        toIndex: Int,
        elements: Array<Any?>
    ): Array<Any?> {
        // Without this check the copy would be padded with nulls past the end of elements.
        checkRangeBounds(
            toIndex = toIndex,
            size = elements.size
        )
        return Arrays.copyOfRange(elements, fromIndex, toIndex)
    }

    fun checkRangeBounds(
        toIndex: Int,
        size: Int
    ) {
        // Only the upper bound is checked. toIndex equal to size is allowed because the range end
        // is exclusive.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    fun fillRange(
        fromIndex: Int,
        toIndex: Int,
        element: Any?,
        into: Array<Any?>
    ) {
        // Fills [fromIndex, toIndex). fromIndex greater than toIndex throws
        // IllegalArgumentException, and indices outside the array throw
        // ArrayIndexOutOfBoundsException.
        Arrays.fill(into, fromIndex, toIndex, element)
    }

    fun fillObjects(
        element: Any?,
        into: Array<Any?>
    ) {
        fillRange(
            fromIndex = 0,
            toIndex = into.size,
            element = element,
            into = into
        )
    }

    // mask bit 4 defaults the end to the array size
    fun fillInts(
        into: IntArray,
        element: Int,
        toIndex: Int,
        mask: Int
    ) {
        // The fill always starts at 0. With mask 4 it covers the whole array, otherwise [0,
        // toIndex).
        val end = if (mask and 4 != 0)
            into.size
        else toIndex
        Arrays.fill(
            into,
            0,
            end,
            element
        )
    }

    fun fillLongs(
        into: LongArray,
        element: Long
    ) {
        val into_size = into.size
        Arrays.fill(
            into,
            0,
            into_size,
            element
        )
    }

    fun nilToNull(value: String): String? {
        // The match is exact and case-sensitive, so "NIL" passes through unchanged.
        return if (value == "nil") null else value
    }

    fun plusBytes(bytes: ByteArray, elements: ByteArray): ByteArray {
        val size = bytes.size
        // Example: bytes [1, 2] and elements [3] give [1, 2, 0] from copyOf, and the arraycopy
        // then puts 3 at index 2, giving [1, 2, 3]. Neither input is modified.
        val result = Arrays.copyOf(bytes, size + elements.size)
        System.arraycopy(
            elements,
            0,
            result,
            size,
            elements.size
        )
        return result
    }

    fun eraseTypeParameter(
        parameter: ClassifierDescriptor2,
        typeAttr: JavaTypeAttributes,
        typeParameterUpperBoundEraser: TypeResolver,
        erasedUpperBound: KotlinType
    ): TypeProjection {
        if (typeAttr !is JavaTypeAttributes) {
            return SimpleTypeProjection(3, erasedUpperBound)
        }

        // The when below reads the usage of these possibly copied attributes, and the same
        // attributes go to projectionFor.
        val attr = if (typeAttr.allowsFlexibility) {
            typeAttr
        } else {
            // mask 61 leaves every field but the usage at its default
            JavaTypeAttributes.copyWithDefaults(typeAttr, TypeUsage.INFLEXIBLE, false, null, null, 61)
        }
        // Usage ordinals 0 and 1 depend on the parameter's variance code. Codes 1 and 3 keep the
        // upper bound, code 2 gives the fallback type from the built-ins with code 1, and any
        // other code throws.
        return when (attr.usage.ordinal) {
            0, 1 -> {
                val keepsUpperBound = when (parameter.varianceCode()) {
                    1, 3 -> true
                    2 -> false
                    else -> throw NullPointerException()
                }

                if (!keepsUpperBound) {
                    SimpleTypeProjection(1, TypeBounds.builtInsOf(parameter).fallbackType())
                } else {
                    val parameters = erasedUpperBound.constructor.parameters
                    // An upper bound whose constructor has type parameters is returned as-is with
                    // code 3. Otherwise the choice goes to TypeProjections.projectionFor.
                    if (parameters.isNotEmpty()) {
                        SimpleTypeProjection(3, erasedUpperBound)
                    } else {
                        TypeProjections.projectionFor(parameter, attr)
                    }
                }
            }

            // Usage ordinal 2 always yields the erased upper bound with code 1, whatever the
            // variance.
            2 -> SimpleTypeProjection(1, erasedUpperBound)

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getSettings(): Any {
        // loads the supplier registry before reading the flag
        val registered = SupplierRegistry.ALL
        // The flag value is returned as Any to satisfy ValueSupplier.
        return FlagRegistry.supplier.get().arrayUtilsFlag()
    }
}
