package app.about

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import mint.dating.R

/**
 * Asks the user to rate the app in the store or to tell friends about it. The answer goes to the
 * parent under REQUEST_KEY as RESULT_RATE_APP or RESULT_TELL_FRIENDS set to true; a dismissal
 * sends nothing.
 */
class RateAppStarsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.about_app_rate)
            .setMessage(R.string.fragment_rate_app_stars_description)
            .setPositiveButton(R.string.about_app_rate) { _, _ -> sendResult(RESULT_RATE_APP) }
            .setNeutralButton(R.string.about_app_tell_friends) { _, _ -> sendResult(RESULT_TELL_FRIENDS) }
            .setNegativeButton(R.string.cancel, null)
            .create()

    private fun sendResult(key: String) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(key to true))
    }

    companion object {
        const val REQUEST_KEY = "RateAppStarsFragment_REQUEST_KEY"
        const val RESULT_RATE_APP = "RESULT_RATE_APP"
        const val RESULT_TELL_FRIENDS = "RESULT_TELL_FRIENDS"

        /** Shows the dialog on the given manager; the listener registered there gets the answer. */
        fun show(fragmentManager: FragmentManager) {
            RateAppStarsFragment().show(fragmentManager, RateAppStarsFragment::class.java.simpleName)
        }
    }
}
