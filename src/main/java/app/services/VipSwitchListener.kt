/*
 * Reacts to the stop-search switch by sending its new value to the server. When the switch turns
 * on, it first switches profile-up off in the UI and sends that change.
 */
package app.services

import ru.dalmenix.search2.client.commands.services.PutProfileUpSettingsCommand
import ru.dalmenix.search2.client.commands.services.PutStopSearchesSettingsCommand
import ru.dalmenix.search2.widgets.SwitcherWidget

class VipSwitchListener(private val fragment: VipSettingsFragment) : SwitcherWidget.CacheEntryHolder {
    override fun onCheckChanged(isChecked: Boolean) {
        // Stopping searches also turns profile-up off.
        if (isChecked) {
            this.fragment.binding.profileUpView.checked = false
            // profileUpView is cleared before collectSettings runs, so goUp reads false.
            this.fragment.sendOrQueue(PutProfileUpSettingsCommand(this.fragment.collectSettings().goUp), false, ToastFailureCallbackB(this.fragment))
        }
        this.fragment.sendOrQueue(
            PutStopSearchesSettingsCommand(this.fragment.collectSettings().stopSearch),
            false,
            ToastFailureCallbackC(this.fragment)
        )
    }
}
