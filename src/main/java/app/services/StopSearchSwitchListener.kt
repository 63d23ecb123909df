/*
 * Reacts to a VipSettingsFragment switch by sending the profile-up setting from the owner's
 * collectSettings through the owner's sendOrQueue. Failures go to toast callbacks built for the
 * owner.
 */
package app.services

import ru.dalmenix.search2.client.commands.services.PutProfileUpSettingsCommand
import ru.dalmenix.search2.client.commands.services.PutStopSearchesSettingsCommand
import ru.dalmenix.search2.widgets.SwitcherWidget

class StopSearchSwitchListener(
    val owner: VipSettingsFragment,
) : SwitcherWidget.CacheEntryHolder {
    override fun onCheckChanged(checked: Boolean) {
        if (checked) {
            // Turning this option on switches the stop-searches option off
            owner.binding.hideView.checked = false
            val stopSearchesSettingsCommand = PutStopSearchesSettingsCommand(
                owner
                    .collectSettings().stopSearch,
            )
            // When checked, the stop-searches setting is queued before the profile-up one, and
            // each has its own failure callback.
            owner.sendOrQueue(
                stopSearchesSettingsCommand,
                false,
                ToastFailureCallbackC(owner),
            )
            owner.sendOrQueue(
                PutProfileUpSettingsCommand(owner.collectSettings().goUp),
                false,
                ToastFailureCallbackB(owner),
            )
        } else {
            // When unchecked, only the profile-up setting is sent.
            owner.sendOrQueue(
                PutProfileUpSettingsCommand(owner.collectSettings().goUp),
                false,
                ToastFailureCallbackB(owner),
            )
        }
    }
}
