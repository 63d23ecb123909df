/*
 * Callback for a successful purchase on the username settings screen. It refreshes the main
 * activity's data, shows a long toast with the name_changed_bought message, and then calls U() on
 * the parent fragment manager.
 */
package app.settings

import account.PaidServicesManager
import activities.main.webrtc.BaseMainActivity
import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import app.dialog.ToastBuilder
import mint.dating.R

class NameChangedListener(@JvmField val fragment: SettingsUsernameFragment) :
    PaidServicesManager.SuccessListener {
    override fun onSuccess2() {
        (fragment.activity as BaseMainActivity?)!!.refreshMainData()
        if (fragment.activity != null) {
            val context: Context = fragment.requireActivity()
            val toast = ToastBuilder(context)
            // Converts 24dp to whole pixels for the toast's vertical offset. For example, at a
            // density of 2.0 this gives 48 pixels.
            toast.yOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                fragment.resources.displayMetrics
            ).toInt()
            toast.duration = Toast.LENGTH_LONG
            toast.message = fragment.getString(R.string.name_changed_bought)
            toast.build().show()
        }
        fragment.parentFragmentManager.U()
    }
}
