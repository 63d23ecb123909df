/*
 * Parses query strings into maps, reads the lower and upper bounds of Kotlin types, names ellipsis
 * modes by number, and get reads a value through hc_2.
 */
package app.util

import app.types2.DefaultType
import app.types2.FlexibleType
import app.types2.KotlinType
import com.google.android.gms.internal.measurement.hc_2
import text.StringUtils2

object TypeUtils : ValueSupplier {
    fun parseQueryString(queryString: String?): HashMap<String, String>? {
        if (queryString == null) return null else {
            val params = StringUtils2.split(queryString, arrayOf("&"), 0)
            return HashMap<String, String>(params.size).also { r ->
                params.forEach { param ->
                    val pair = StringUtils2.split(param, arrayOf("="), 0)
                    // A piece with no second part maps to an empty string, and a repeated key
                    // keeps the last value put.
                    r.put(pair[0], pair.getOrElse(1) { "" })
                }
            }
        }
    }
    fun isFlexibleType(type: KotlinType): Boolean = type.unwrappedType() is FlexibleType
    fun lowerBound(type: KotlinType): DefaultType {
        // A DefaultType is its own lower and upper bound; any other type that is not flexible
        // throws NoWhenBranchMatchedException.
        return when (val unwrapped = type.unwrappedType()) {
            is DefaultType -> unwrapped
            is FlexibleType -> unwrapped.lower
            else -> throw NoWhenBranchMatchedException()
        }
    }
    fun ellipsizeModeName(mode: Int): String {
        // Codes 1 to 5 each have a name, with 5 mapping to MiddleEllipsis; any other value, such
        // as 0 or 6, gives "Invalid".
        return when (mode) {
            1 -> "Clip"
            2 -> "Ellipsis"
            5 -> "MiddleEllipsis"
            3 -> "Visible"
            4 -> "StartEllipsis"
            else -> "Invalid"
        }
    }
    fun upperBound(type: KotlinType): DefaultType {
        return when (val unwrapped = type.unwrappedType()) {
            is DefaultType -> unwrapped
            is FlexibleType -> unwrapped.upper
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().w0()
    }
}
