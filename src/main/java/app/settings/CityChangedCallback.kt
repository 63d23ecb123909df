/*
 * Handles the server's reply to a city change made on SettingsCityFragment. On success it resets
 * the search screen's time-tracking group, asks the main activity to refresh its data, shows a
 * toast and closes the fragment. On failure it passes the error to the fragment's error reporter.
 */
package app.settings

import android.util.TypedValue
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import app.links.TimeTrackerStore
import activities.main.webrtc.BaseMainActivity
import app.search.focus.SearchMainFragment
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import org.quanotro.utils.ServiceLocator
class CityChangedCallback(val fragment: SettingsCityFragment) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        ServiceLocator.getService(TimeTrackerStore::class.java)
            .createGroup(SearchMainFragment::class.java.simpleName).reset()
        (fragment.activity as BaseMainActivity?)?.refreshMainData()

        // The toast needs a live activity, and the pop below checks isAdded on its own, because
        // parentFragmentManager throws once the fragment is detached.
        if (fragment.activity != null) {
            TaborToastBuilder(fragment.requireActivity()).apply {
                // The gravity value is 24dp converted to pixels, for example 72 at a density of 3.
                gravity = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    fragment.resources.displayMetrics
                ).toInt()
                duration = 1
                message = fragment.getString(R.string.city_changed_bought)
            }.build().show()
        }

        if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
    }

    override fun onFailure(error: TaborError) {
        fragment.errorReporter.showFragmentErrorText(fragment, error)
    }
}
