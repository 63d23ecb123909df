/*
 * Kind selects the action. Kind 0 wraps the String argument in InternationalPhoneChanged for the
 * event handler. Any other kind sets the InvisibleSettingsFragment controlView's isEnabled from a
 * Boolean argument. An argument of another type fails the cast.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.activities.settings.services.invisible.InvisibleSettingsFragment

class SwitchingCallback(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (target as Function1<RestorePasswordEvent2, Unit>).invoke(RestorePasswordEvent2.InternationalPhoneChanged(p1 as String))
            else -> (target as InvisibleSettingsFragment).binding.controlView.isEnabled = p1 as Boolean
        }
        return Unit
    }
}
