/*
 * Gathers standalone helpers: C-style escaping of a ByteString, widening small integer types to
 * Long, a null check that throws, lenient integer parsing and clamped substring extraction. The
 * object also implements zza from p0_2.
 */
package ru.dalmenix.search2.repositories

import app.util.p0_2
import app.util.w4_2
import com.google.android.gms.internal.measurement.hc_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import kotlin.math.max
import kotlin.math.min

object ProtoUtils : p0_2 {

    /**
     * Walks the bytes in order. Named control bytes, backslash and both quote characters get
     * two-character escapes, printable ASCII 0x20..0x7e is copied as is, and every other byte
     * becomes a backslash plus three octal digits. The builder's initial size is only a minimum,
     * since escapes lengthen the output.
     */
    fun escapeBytes(input: ByteString): String {
        val result = StringBuilder(input.size())
        for (i in 0 until input.size()) {
            val b = input.byteAt(i)
            when (b.toInt()) {
                // These have shortcut escapes
                0x07 -> result.append("\\a") // '\a' and '\007'
                0x08 -> result.append("\\b") // '\b' and '\010'
                0x0C -> result.append("\\f") // '\f' and '\014'
                0x0A -> result.append("\\n") // '\n' and '\012'
                0x0D -> result.append("\\r") // '\r' and '\015'
                0x09 -> result.append("\\t") // '\t' and '\011'
                0x0B -> result.append("\\v") // '\v' and '\013'

                // Backslash
                0x5C -> result.append("\\\\")

                '\"'.toInt() -> result.append("\\\"")
                '\''.toInt() -> result.append("\\\'")

                else ->
                    // Is this a printable ASCII character?
                    if (b >= 0x20 && b <= 0x7e) {
                        result.append(b.toChar())
                    } else {
                        // Octal escape
                        val firstDigit = 48 + ((b.toInt() ushr 6) and 3) // High 2 bits.
                        val secondDigit = 48 + ((b.toInt() ushr 3) and 7) // Middle 3 bits.
                        val thirdDigit = 48 + (b.toInt() and 7) // Low 3 bits.
                        result.append('\\').append(firstDigit.toChar()).append(secondDigit.toChar())
                            .append(thirdDigit.toChar())
                    }
            }
        }

        return result.toString()
    }

    /**
     * Only Long, Int and Byte are accepted. Any other Number, such as Short or Double, throws
     * Error rather than an Exception.
     */
    @Suppress("NOTHING_TO_CAST")
    fun toInt64(value: Number): Long = when (value) {
        is Long -> value
        is Int -> value.toLong()
        is Byte -> value.toLong()
        else -> throw Error("Unsupported type in `int64` function: $value")
    }

    /**
     * Throws RuntimeException for null and returns nothing otherwise, so callers get no narrowed
     * type from it.
     */
    fun checkNotNull(value: Any?) {
        if (value == null) {
            throw RuntimeException("Got unexpected null")
        }
    }

    /**
     * Returns null for empty, non-numeric or out-of-range text such as "2147483648" instead of
     * throwing.
     */
    fun parseInteger(value: String): Int? {
        return value.toIntOrNull()
    }

    /**
     * Both indices are clamped to 0..length and swapped if reversed, so bad bounds never throw.
     * For "hello", 4 and 1 give "ell", and -3 and 99 give "hello".
     */
    fun substringByRange(string: String, startIndex: Int, endIndexExclusive: Int?): String {
        val safeStartIndex = startIndex.coerceIn(0, string.length)
        // A null endIndexExclusive throws NullPointerException here.
        val safeEndIndexExclusive = endIndexExclusive!!.coerceIn(0, string.length)

        val lower = min(safeStartIndex, safeEndIndexExclusive)
        val upper = max(safeStartIndex, safeEndIndexExclusive)

        // Equal bounds make an empty range, which returns "" without calling substring.
        return (lower until upper)
            .let { range ->
                if (range.isEmpty())
                    ""
                else
                    string.substring(range)
            }
    }

    override fun zza(): Any {
        val flagList = w4_2.a
        return hc_2.c.get().f().toInt()
    }

}
