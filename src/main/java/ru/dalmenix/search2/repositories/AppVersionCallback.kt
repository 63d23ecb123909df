/*
 * Turns the result of an app version request into events on the about-screen view model. On
 * success, and on one kind of failure, it posts a version info event. On any other failure it
 * posts an error event. Either way it clears the loading flag last.
 */
package ru.dalmenix.search2.repositories

import app.about.AboutAppViewModel
import app.about.ViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.AppVersionCommand
import ru.dalmenix.search2.handlers.RateThisAppHandler

class AppVersionCallback(
    private val holder: ViewModelHolder,
    private val command: AppVersionCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val isLastVersion = command.isLastVersion()
        val storeVersion: String = command.getLastVersion()

        val viewModel: AboutAppViewModel = holder.viewModel
        // When no rate data is stored the flag falls back to true, so the last VersionInfo
        // argument is false and no rate prompt is requested.
        val hasDataRate: Boolean = (viewModel.rateAppRepo.sharedData.loadData(RateThisAppHandler.Data::class.java))?.wasRateThisApp2 ?: true
        viewModel.versionInfoEvent.postValue(AboutAppViewModel.VersionInfo(!isLastVersion, false, storeVersion, !hasDataRate))
        viewModel.loadingState.postValue(false)
    }

    override fun onFailure(error: TaborError) {
        val viewModel: AboutAppViewModel = holder.viewModel
        // Error code 2 is not passed on as an error: the current and store versions are read from
        // fields 10001 and 10002 of the error itself. A VersionInfo with its second flag set is
        // posted instead.
        if (error.hasError(2)) {
            viewModel.currentVersion = error.getError(10001)
            viewModel.storeVersion = error.getError(10002)
            val hasDataRate = (viewModel.rateAppRepo.sharedData.loadData(RateThisAppHandler.Data::class.java))?.wasRateThisApp2 ?: true
            viewModel.versionInfoEvent.postValue(AboutAppViewModel.VersionInfo(false, true, viewModel.storeVersion, !hasDataRate))
        } else {
            viewModel.errorEvent.postValue(error)
        }
        viewModel.loadingState.postValue(false)
    }
}
