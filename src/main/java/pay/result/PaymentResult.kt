package pay.result

import android.os.Parcelable
import app.checkout.CardBrand
import app.checkout.PaymentStatus
import app.checkout.PaymentType
import app.checkout.Token
import kotlinx.parcelize.Parcelize

/**
 * Payment result.
 */
sealed interface PaymentResult : Parcelable {

    /**
     * Success result case.
     * @param paymentToken Payment token.
     * @param paymentMethodType Payment method type.
     * @param lastFourDigits User's bank card last four digits.
     * @param cardNetwork Payment network (VISA, Mastercard, etc.)
     */
    @Parcelize
    data class Success internal constructor(
        val paymentToken: Token,
        val paymentMethodType: PaymentType,
        val lastFourDigits: String?,
        val cardNetwork: CardBrand?,
    ) : PaymentResult

    /**
     * Cancellation case; PayContract returns it for RESULT_CANCELED.
     */
    @Parcelize
    object Cancelled : PaymentResult

    /**
     * Constructors are internal, so code outside this module only receives these results and never
     * builds them.
     */
    sealed interface Failure : PaymentResult {

        /**
         * Internal service errors case.
         * @param message Details message
         */
        @Parcelize
        data class Internal internal constructor(
            val message: String,
        ) : Failure

        /**
         * Validation failure case; carries a PaymentStatus instead of a message.
         */
        @Parcelize
        data class Validation internal constructor(val details: PaymentStatus) : Failure
    }
}
