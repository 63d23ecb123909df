/*
 * Shows short toasts on the FAQ screen and stores a new expiry date in the payment form.
 */
package app.list

import android.widget.Toast
import app.ui.actions2.CloudsCardPaymentState

internal fun faqToast(fragment: FaqFragment): (String) -> Unit = {
    Toast.makeText(fragment.activity, it, Toast.LENGTH_SHORT).show()
}

internal fun expiryDateChange(value: String): (CloudsCardPaymentState) -> CloudsCardPaymentState = { state ->
    val form = state.form.copy(expiryDate = value)
    state.copy(
        form = form.copy(expiryDateErrorShown = !form.isExpiryDateValid() && form.expiryDateErrorShown)
    )
}
