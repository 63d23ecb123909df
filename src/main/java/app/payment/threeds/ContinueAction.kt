package app.payment.threeds

import androidx.fragment.app.u_2
import cardbinding.Dismissable

/**
 * Closes the host; the cast fails unless the host implements Dismissable.
 */
class ContinueAction(
    val host: u_2
) : Function0<Unit> {

    override fun invoke() {
        (host as Dismissable).dismiss()
    }
}
