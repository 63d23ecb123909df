/*
 * Tells whether a Kotlin type is an error type, looking through one flexible wrapper, and get
 * reads a value through hc_2.
 */
package app.util

import app.types2.FlexibleType
import app.types2.KotlinType
import com.google.android.gms.internal.measurement.hc_2
import errors.ErrorType

object ErrorTypeChecks : ValueSupplier {
    fun isErrorType(type: KotlinType): Boolean {
        val unwrapped = type.unwrappedType()
        return unwrapped is ErrorType || (unwrapped is FlexibleType && unwrapped.delegate() is ErrorType)
    }

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().B()
    }
}
