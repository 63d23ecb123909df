/*
 * Handles the session-reset response. On success it marks the profile as removed, logs out through
 * the view model's auth repository and emits finishEvent. Failures are ignored.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import app.settings.SourceHolder

internal class SessionResetCallback(
    val owner: RegistrationRepository,
    val state: SourceHolder
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        owner.setRemovedProfileState(true)
        val viewModel = state.source
        viewModel.authRepository.logout()
        viewModel.finishEvent.setValue(null)
    }

    override fun onFailure(error: TaborError) = Unit
}
