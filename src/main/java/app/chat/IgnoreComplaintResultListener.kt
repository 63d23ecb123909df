package app.chat

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dialog.UserComplaintReasonsDialog
import app.links.setRequestKeyAndShow

/**
 * Result of the report dialog: ignore alone ignores the user; a complaint opens the complaint
 * reasons, under the key that also ignores when ignore was chosen too. Neither does nothing.
 */
class IgnoreComplaintResultListener(private val fragment: ChatFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val isIgnore = result.getBoolean("IGNORE_FLAG_EXTRA", false)
        val isComplaint = result.getBoolean("COMPLAINT_FLAG_EXTRA", false)
        when {
            isIgnore && !isComplaint -> fragment.viewModel.ignoreUser()
            isComplaint -> UserComplaintReasonsDialog().setRequestKeyAndShow(
                fragment.parentFragmentManager,
                if (isIgnore) "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY" else "USER_COMPLAINT_REQUEST_KEY",
            )
        }
    }
}
