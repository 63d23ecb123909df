/*
 * Receives the reply to the app version request and turns it into AboutAppViewModel state. On
 * error it clears loaded so a later view retries, emits the error and stops the progress widget.
 * On success it stores both version strings, derives VersionInfo from them and emits it.
 */
package app.about

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AppVersionsRepository

class ViewModelHolder(private val viewModel: AboutAppViewModel) :
    AppVersionsRepository.AppVersionResult {
    override fun onError(error: TaborError?) {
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
        // A null string becomes "", and an empty store version makes hasNewVersion and
        // isSoftUpdate false.
        viewModel.currentVersion = currentString ?: ""
        viewModel.storeVersion = lastString ?: ""
        val currentVersion = viewModel.currentVersion
        val storeVersion = viewModel.storeVersion
        // && binds tighter than ||, so required = (older and Huawei) or (market unavailable and
        // older). Versions compare part by part, numerically where both parts are numbers, so
        // "1.9" < "1.10" holds.
        // Soft updates are never offered on Huawei devices.
        val info =
            AboutAppViewModel.VersionInfo(
                currentVersion != storeVersion && storeVersion.isNotEmpty(),
                currentVersion != storeVersion && storeVersion.isNotEmpty() &&
                    !Devices.isHuawei,
                storeVersion,
                isOlder(currentVersion, storeVersion) && Devices.isHuawei || (
                    !AppVersions.checkMarketAvailable(viewModel.getApplication()) &&
                        isOlder(currentVersion, storeVersion)
                ),
            )

        viewModel.versionInfoEvent.setValue(info)
    }

    /**
     * Returns true only if current sorts strictly before store. A missing part counts as "0", so
     * "2.1" vs "2.1.3" compares 0 with 3 and gives true. "2.1" vs "2.1.0" compares 0 with 0 and
     * gives false.
     */
    private fun isOlder(current: String, store: String): Boolean {
        val a = current.split('.')
        val b = store.split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { "0" }
            val y = b.getOrElse(i) { "0" }
            val xn = x.toIntOrNull()
            val yn = y.toIntOrNull()
            // When either part is not a plain integer, both parts are compared as text, so "1.0b"
            // vs "1.0a" gives "0b" > "0a", which is false.
            val cmp = if (xn != null && yn != null) xn.compareTo(yn) else x.compareTo(y)
            if (cmp != 0) return cmp < 0
        }
        return false
    }
}
