/*
 * Mirrors the paid-services loading state onto the main activity's progress indicator, so the
 * owner fragment must be hosted by MainActivity.
 */
package app.settings

import account.PaidServicesManager
import ru.dalmenix.search2.activities.main.MainActivity

internal class MainActivityToggleListener(private val owner: SettingsUsernameFragment) : PaidServicesManager.LoadingListener {
    override fun onLoadingChanged(isLoading: Boolean) {
        (owner.activity as MainActivity).setProgressVisible(isLoading)
    }
}
