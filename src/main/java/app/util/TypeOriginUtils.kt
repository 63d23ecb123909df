/*
 * Attaches an original type to an unwrapped type as an enhancement. withOrigin takes the
 * enhancement of origin, which only HttpError carries. rewrapWithOrigin then wraps a DefaultType
 * or FlexibleType in its WithEnhancement form, first stripping any HttpError wrapper by recursing
 * on its origin.
 */
package app.util

import app.types2.DefaultType
import app.types2.DefaultTypeWithEnhancement
import app.types2.FlexibleType
import app.types2.FlexibleTypeWithEnhancement
import app.types2.HttpError
import app.types2.KotlinType
import app.types2.UnwrappedType
import com.google.android.gms.internal.measurement.FlagRegistry

object TypeOriginUtils : ValueSupplier {
    fun KotlinType.unwrapOriginal(): KotlinType? {
        // Any type other than HttpError gives null, which makes withOrigin return the receiver
        // unchanged.
        return when (this) {
            is HttpError -> enhancement
            else -> null
        }
    }

    fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType {
        return rewrapWithOrigin(origin.unwrapOriginal())
    }

    fun UnwrappedType.rewrapWithOrigin(
        original: KotlinType?
    ): UnwrappedType {
        return when (this) {
            is HttpError -> origin.rewrapWithOrigin(original)
            else -> {
                if (
                    original == null || original == this
                ) return this

                when (this) {
                    is DefaultType ->
                        DefaultTypeWithEnhancement(this, original)
                    is FlexibleType ->
                        FlexibleTypeWithEnhancement(
                            flexibleType = this,
                            enhancement = original
                        )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun getSettings(): Any {
        // loads the supplier registry before reading the flag
        val registered = SupplierRegistry.ALL
        // The flag value is returned as Any to satisfy ValueSupplier.
        return FlagRegistry.supplier.get().typeOriginFlag()
    }
}
