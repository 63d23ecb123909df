package ru.dalmenix.search2.data

import ru.dalmenix.search2.activities.billing.Billing3DSRedirectData

/**
 * The outcome of a card payment or subscription request: whether it went through, the server's
 * message, the 3-D Secure step it still needs (if any) and, for a failure, its kind.
 */
data class CloudsResultData(
    val success: Boolean,
    val message: String?,
    val redirect: Billing3DSRedirectData?,
    val errorType: CloudsPaymentErrorType = CloudsPaymentErrorType.Generic,
)
