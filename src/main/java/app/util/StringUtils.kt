/*
 * ASCII-only string helpers and small converters: the case helpers touch only a–z and A–Z,
 * asEnumEntries wraps an array in ym.b_2, and valueOrZero maps a null i0.a3_2 to 0f.
 */
package app.util

class StringUtils : FlagSupplier {

    override fun zza(): Any? {
        val flags = FlagRegistry.flags
        return com.google.android.gms.internal.measurement.td_2.c.get().w()
    }

    companion object {
        @JvmField
        val INSTANCE = StringUtils()

        @JvmStatic
        fun String.capitalize(): String {
            if (isEmpty()) {
                return this
            }
            val firstChar = this[0]
            // Only a to z is shifted down by the 32 code points between the cases, so "abc"
            // becomes "Abc" while "élan" and "1st" come back unchanged.
            if (firstChar in 'a'..'z') {
                return buildString {
                    append(firstChar - ('a' - 'A'))
                    append(this@capitalize, 1, this@capitalize.length)
                }
            }
            return this
        }

        @JvmStatic
        public fun <T : Enum<T>> Array<T>.asEnumEntries(): ym.b_2<T> = ym.b_2(this)

        @JvmStatic
        fun f3.u_2.asAnimationValue(): i0.a3_2? {
            return c() as? i0.a3_2
        }

        @JvmStatic
        fun i0.a3_2?.valueOrZero(): Float {
            return this?.a ?: 0f
        }

        @JvmStatic
        fun isUpperAt(index: Int, text: String): Boolean {
            // index must lie inside text, or indexing throws StringIndexOutOfBoundsException.
            return text[index] in 'A'..'Z'
        }

        @JvmStatic
        fun String.toLowerCase(): String {
            val length = this.length
            val sb = StringBuilder(length)
            for (i in 0 until length) {
                var char = this[i]
                // Other characters are appended unchanged, so "ÄB" becomes "Äb".
                if (char in 'A'..'Z') {
                    char = Character.toLowerCase(char)
                }
                sb.append(char)
            }
            return sb.toString()
        }
    }
}
