/*
 * Refreshes the settings menu state from the billing status and the profile hide state, and writes
 * both into the owner's state flow in one update. Any failure is printed and leaves the state
 * unchanged.
 */
package app.settings

import kotlinx.coroutines.flow.update

internal class SettingsMainMenuUpdate(private val owner: SettingsMainMenuViewModel) {
    suspend operator fun invoke() {
        try {
            val telemetryState = owner.billingRepository.loadState()
            val isPayed = telemetryState.status.isPaid()

            // The hide state is only requested while no hide change is loading.
            owner.stateFlow.update {
                it.copy(
                    isPayed = isPayed,
                    isHidden = if (it.isHiddenLoading) it.isHidden else owner.profilesRepository.getProfileHideState().progress
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
