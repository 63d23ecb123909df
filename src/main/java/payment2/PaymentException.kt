/*
 * Payment failure tagged with an error kind, an optional source and an optional numeric code.
 */
package payment2

import app.http.MessageException

open class PaymentException(
    @JvmField
    val kind: PaymentErrorKind,
    @JvmField
    val source: PaymentErrorSource?,
    @JvmField
    val code: Int?,
    message: String
) : MessageException(message, null)
