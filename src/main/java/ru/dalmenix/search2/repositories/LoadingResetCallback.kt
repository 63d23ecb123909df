/*
 * Ends a feeds settings request by clearing the repository's loading flag on either outcome. After
 * that, a failure is sent through errorEvent and a success fires refreshEvent with null.
 */
package ru.dalmenix.search2.repositories

import app.alsavio.FeedsSettingsViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.InterestsSettingsCallback

class LoadingResetCallback(val useCase: FeedsRepository, val holder: InterestsSettingsCallback): CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        // holder.viewModel must be a FeedsSettingsViewModel in both branches, or the cast throws.
        useCase.isLoading.setValue(false)
        (holder.viewModel as FeedsSettingsViewModel).errorEvent.j(error)
    }

    override fun onSuccess() {
        useCase.isLoading.setValue(false)
        (holder.viewModel as FeedsSettingsViewModel).apply {
            refreshEvent.j(null)
        }
    }
}
