package app.chat

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import mint.dating.R
import ru.dalmenix.search2.dao.ComplaintReason

/**
 * Result of the complaint reasons dialog. withIgnore: the user also chose to ignore, so a
 * cancelled dialog still ignores the user and a chosen reason ignores and complains. Without it a
 * cancelled dialog does nothing.
 */
class ComplaintResultListener(
    private val fragment: ChatFragment,
    private val withIgnore: Boolean,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel
        if (result.getBoolean("IS_CANCELED_EXTRA", false)) {
            if (withIgnore) {
                viewModel.ignoreUser()
            }
            return
        }
        val reason = BundleCompat.getSerializable(result, "REASON_DATA", ComplaintReason::class.java) ?: return
        val comment = result.getString("COMMENT_DATA")
        fragment.context?.let {
            Toast.makeText(it, R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
        }
        if (withIgnore) {
            viewModel.ignoreUserWithComplaint(reason, comment)
        } else {
            viewModel.postComplaint(reason, comment)
        }
    }
}
