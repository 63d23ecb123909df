/*
 * Renders numbers, strings and booleans as display text, and get reads a value through hc_2.
 */
package app.util

import com.google.android.gms.internal.measurement.hc_2

object ValueFormatter : ValueSupplier {
    fun toDisplayString(v: Any?): String? {
        // A null result marks an unsupported type, because null input yields the text "null".
        return when (v) {
            is Number -> v.toString()
            is String -> v
            true -> "yes"
            false -> "no"
            null -> "null"
            else -> null
        }
    }

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().i()
    }
}
