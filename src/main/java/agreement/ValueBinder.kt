/*
 * Sends an observed value to a fragment widget by kind: 0 shows or hides the agreement progress
 * widget, any other kind sets the messages switch.
 */
package agreement

import androidx.fragment.app.Fragment
import ru.dalmenix.search2.widgets.PopProgressWidget
import settings.MessagesSettingsFragment

class ValueBinder(private val target: Fragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The target must be the fragment type that matches kind, or the cast throws.
                val fragment = target as AgreementFragment
                // Null counts as false in both branches.
                val visible = value as Boolean?
                (fragment.binding.firstView as PopProgressWidget).visible = visible == true
            }
            else -> {
                val fragment = target as MessagesSettingsFragment
                val checked = value as Boolean?
                fragment.binding.allowMessagesSwitch.checked = checked ?: false
            }
        }
    }
}
