/*
 * Refreshes the payment fragment's avatar whenever the navigation action changes, including to
 * null; the action value itself is ignored.
 */
package cardbinding

import androidx.lifecycle.Observer
import payment.cardform.NavigationEvent

internal class ActionObserver(
    private val fragment: YandexPayPaymentFragment,
) : Observer<NavigationEvent.Action?> {
    override fun onChanged(action: NavigationEvent.Action?) {
        fragment.updateAvatar()
    }
}
