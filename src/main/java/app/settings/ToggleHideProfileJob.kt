/*
 * Inverts the profile's hidden state by sending the opposite of the current progress flag to the
 * server, then reloads the state so the screen shows what the server stored.
 */
package app.settings

import app.links.requestSuspend
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.services.PutStopSearchesSettingsCommand

class ToggleHideProfileJob(private val owner: HideProfileSettingsViewModel) {
    suspend fun run() {
        val hiddenState = owner.hideProfileState.value ?: return
        val isHidden = hiddenState.progress
        try {
            owner.progress.value = true
            val repo = owner.profilesRepository
            ServiceLocator.getService(CoreTaborClient::class.java).requestSuspend(repo, PutStopSearchesSettingsCommand(!isHidden))
            owner.hideProfileState.value = owner.profilesRepository.getProfileHideState()
        } catch (error: Exception) {
            // Errors are only printed, so the state keeps its last loaded value.
            error.printStackTrace()
        } finally {
            owner.progress.value = false
        }
    }
}
