package ru.dalmenix.search2.data

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.search2.client.api.TaborError

/**
 * Why a card payment failed, as the payment analytics report it. [analyticsValue] is the text the
 * server gives as error_type, and what the payment screens pass on between themselves.
 */
enum class CloudsPaymentErrorType(val analyticsValue: String) {
    Generic("generic"),
    Declined("declined"),
    Timeout("timeout");

    companion object {
        /**
         * A known error_type wins; else a bank reason code means the card was declined; else
         * [Generic].
         */
        @JvmStatic
        fun fromValues(errorType: String?, reasonCode: String?): CloudsPaymentErrorType {
            entries.firstOrNull { it.analyticsValue == errorType }?.let { return it }
            return if (!reasonCode.isNullOrEmpty()) Declined else Generic
        }

        @JvmStatic
        fun fromResponse(json: SafeJsonObject): CloudsPaymentErrorType =
            fromValues(json.getString("error_type"), json.getString("reason_code"))

        /**
         * A request that timed out is [Timeout]; an answer is read like a payment response; an
         * error without one is [Generic].
         */
        @JvmStatic
        fun fromError(error: TaborError): CloudsPaymentErrorType {
            if (error.isRequestTimedOut) return Timeout
            val body = error.body ?: return Generic
            return fromResponse(SafeJsonObject(body))
        }
    }
}
