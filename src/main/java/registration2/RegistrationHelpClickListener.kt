package registration2

import androidx.fragment.app.Fragment
import account.TransitionManager
import org.quanotro.utils.ServiceLocator

/**
 * The registration footer's help link: kind 0 opens the FAQ sections over the registration screen
 * that [fragment] shows. A detached fragment opens nothing.
 */
class RegistrationHelpClickListener(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = fragment.activity ?: return
                ServiceLocator.getService(TransitionManager::class.java).openFaqSections(activity, null)
            }
            else -> throw IllegalArgumentException("RegistrationHelpClickListener kind $kind")
        }
    }
}
