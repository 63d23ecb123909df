/*
 * zza supplies a measurement value, and unwrapResult reads userCardsState through requireValue,
 * throwing NullPointerException on null and ClassCastException when the value is not a
 * UserCardsState.
 */
package app.util

import app.payment.PaymentStateHolder
import app.payment.UserCardsState

class ResultUnwrapper : FlagSupplier {

    override fun zza(): Any? {
        val flags = FlagRegistry.flags
        return (com.google.android.gms.internal.measurement.zd_2.c.b.b as com.google.android.gms.internal.measurement.ae_2)
            .zza()
    }

    companion object {
        @JvmField
        val INSTANCE = ResultUnwrapper()

        @JvmStatic
        fun unwrapResult(holder: PaymentStateHolder): UserCardsState =
            holder.userCardsState.requireValue()!! as UserCardsState
    }
}
