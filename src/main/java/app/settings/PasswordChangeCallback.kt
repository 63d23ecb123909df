package app.settings

import android.util.TypedValue
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import activities.main.webrtc.BaseMainActivity
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class PasswordChangeCallback(private val fragment: PasswordSettingsFragment) :
    CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError?) {
        // Nothing is shown if the fragment is no longer attached when the failure arrives.
        val activity = fragment.activity ?: return
        fragment.service.showActivityErrorText(activity, error)
    }

    override fun onSuccess() {
        (fragment.activity as BaseMainActivity?)?.refreshMainData()
        if (fragment.activity != null) {
            val builder = TaborToastBuilder(fragment.requireActivity())
            val metrics = fragment.resources.displayMetrics
            // 24dp converted to pixels, for example 48 px at density 2.0.
            builder.verticalOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                metrics
            ).toInt()
            builder.duration = 1
            builder.message = fragment.getString(R.string.password_changed_bought)
            builder.build().show()
        }
        // Runs while the fragment is still added, returning to the previous screen after success.
        if (fragment.isAdded) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
