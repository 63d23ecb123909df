/*
 * Supplies a progress-visibility setter for the FAQ screen, a position-change handler and a
 * reducer that stores a new card number.
 */
package app.list

import app.ui.actions2.CloudsCardPaymentState
import b3.f0_2
import b3.u_2
import t0.j3_2

/**
 * A null value hides the progress view, just as false does.
 */
internal fun faqAdapterVisibility(fragment: FaqFragment): (Boolean?) -> Unit = {
    fragment.binding.progressView.isVisible = it == true
}

internal fun trackPositionChange(state: j3_2): (f0_2) -> Unit = { change ->
    state.e(u_2.g(change, false))
    change.a()
}

internal fun cardNumberChange(number: String): (CloudsCardPaymentState) -> CloudsCardPaymentState = { state ->
    val form = state.form
    val length = number.length
    state.copy(
        form = form.copy(
            cardNumber = number,
            cardNumberError = if (length in 16..19) null else state.form.cardNumberError
        )
    )
}
