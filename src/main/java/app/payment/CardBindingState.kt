/*
 * Holds the card details and an optional 3-D Secure Uri.
 */
package app.payment

import android.net.Uri
import app.checkout.CardDetails
data class CardBindingState(
    val cardDetails: CardDetails? = null,
    val show3DS: Uri? = null
)
