/*
 * Fetches the current profile's balance from the server, writes it into the locally stored
 * profile, then publishes it to the view model's state as a balance change. The stored profile is
 * updated before the state change is made, and a server error leaves both untouched.
 */
package app.telretec

import links.requestSuspend
import ru.dalmenix.search2.client.commands.ProfileCommand
import ru.dalmenix.search2.TaborErrorException
import app.fenbefen.model.ServiceTelreTecState

internal class BalanceRequestJob(
    private val viewModel: FastSympathyViewModel,
) {

    suspend fun invokeSuspend() {
        try {
            val id = viewModel.ownerProfileProvider.currentProfile.id
            // Only the fifth flag is set, so the request asks for a single part of the profile.
            val command = ProfileCommand(id, false, false, false, true, false, false, false, false, false, false, false, false)
            val response = viewModel.coreTaborClient.requestSuspend(viewModel, command)

            val profile = viewModel.profilesDao.getProfile(id)
            profile.profileInfo.balance = response.balance
            viewModel.profilesDao.updateProfile(profile)

            viewModel.makeChange(ServiceTelreTecState.StateChange.ChangeBalance(response.balance))
        } catch (e: TaborErrorException) {
            //do nothing
        }
    }

}
