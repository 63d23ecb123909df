/*
 * Turns the reply of IsProfileDeletePossibleCommand into a call on the remove-profile view model.
 * When deletion is possible, j is called on successEvent with null. Otherwise it is called on
 * costEvent with the command's timeout.
 */
package ru.dalmenix.search2.repositories

import app.settings.ItemSetHolder
import app.settings.RemoveProfileRewardsViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.IsProfileDeletePossibleCommand

class DeletePossibleCallback(
        private val holder: ItemSetHolder,
        private val command: IsProfileDeletePossibleCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val isProfileDeletePossible = command.isDeletePossible
        val timeout = command.timeout
        (holder.itemSet as RemoveProfileRewardsViewModel).apply {
            if (isProfileDeletePossible) {
                successEvent.j(null)
            } else {
                costEvent.j(timeout)
            }
        }
    }

    override fun onFailure(error: TaborError) {

    }
}
