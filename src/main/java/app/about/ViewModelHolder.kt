package app.about

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AppVersionsRepository

/**
 * Request callback that writes the version check result or error into the view model.
 */
class ViewModelHolder(private val viewModel: AboutAppViewModel) :
    AppVersionsRepository.AppVersionResult {
    override fun onError(error: TaborError?) {
        // Clearing the flag lets the next view creation send the request again.
        viewModel.loaded = false
        viewModel.errorEvent.setValue(error)
        viewModel.loadingState.value = false
    }

    override fun onResult(
        current: String?,
        last: String?,
        currentString: String?,
        lastString: String?,
    ) {
        viewModel.loadingState.value = false
        // Null strings become "", so a missing store version makes hasNewVersion and isSoftUpdate
        // false.
        viewModel.currentVersion = currentString ?: ""
        viewModel.storeVersion = lastString ?: ""
        val currentVersion = viewModel.currentVersion
        val storeVersion = viewModel.storeVersion
        // && binds tighter than ||, so required = (older and Huawei) or (market unavailable and
        // older). Versions compare as strings, character by character, so "1.10" < "1.9" holds.
        // Soft updates are never offered on Huawei devices.
        val info =
            AboutAppViewModel.VersionInfo(
                currentVersion != storeVersion && storeVersion.isNotEmpty(),
                currentVersion != storeVersion && storeVersion.isNotEmpty() &&
                    !Devices.isHuawei,
                storeVersion,
                currentVersion < storeVersion && Devices.isHuawei || (
                    !AppVersions.checkMarketAvailable(viewModel.getApplication()) &&
                        currentVersion < storeVersion
                ),
            )

        viewModel.versionInfoEvent.setValue(info)
    }
}
