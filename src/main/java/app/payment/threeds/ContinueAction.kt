/*
 * Dismisses the host fragment when invoked; the host must implement Dismissable.
 */
package app.payment.threeds

import androidx.fragment.app.Fragment
import cardbinding.Dismissable

class ContinueAction(
    val host: Fragment
) : Function0<Unit> {

    override fun invoke() {
        (host as Dismissable).dismiss()
    }
}
