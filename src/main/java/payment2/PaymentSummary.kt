/*
 * Holds a label, an amount string, an optional payment method kind and optional
 * FaqSectionsCallback details.
 */
package payment2

import ru.dalmenix.search2.repositories.FaqSectionsCallback
class PaymentSummary(
    @JvmField
    val label:String,
    @JvmField
    val amount:String,
    @JvmField
    val method: PaymentMethodKind?,
    @JvmField
    val details: FaqSectionsCallback?,

)
