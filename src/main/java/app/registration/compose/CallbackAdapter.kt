/*
 * Routes one of two callbacks by an integer kind: 0 moves focus to the next field, and any other
 * value rebuilds a form state with the email taken from the target event.
 */
package app.registration.compose

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.billing.cards.FormState
import app.cardform.CardFormEvent

class CallbackAdapter(
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as FocusManager).moveFocus(FocusDirection.Next)
            // Returned so the focus branch also yields a value for the Any? result.
            Unit
        }
        else -> (target as CardFormEvent).let { e ->
            (p1 as FormState).let { original ->
                original.copy(
                    cardForm = original.cardForm.copy(
                        email = (e as CardFormEvent.EmailChanged).value
                    )
                )
            }
        }
    }
}
