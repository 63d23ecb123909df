/*
 * Handles a fragment result bundle that carries a complaint. Unless the result is cancelled, it
 * reads the reason and an optional comment. When a reason is present it shows a confirmation toast
 * and dispatches SendComplaint to the feeds view model.
 */
package app.profile.plates

import android.os.Bundle
import android.widget.Toast
import feeds.FeedsFragment
import feeds.FeedsViewModel
import mint.dating.R
import ru.dalmenix.search2.dao.ComplaintReason

class ResultCallback(private val fragment: FeedsFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        if (bundle.getBoolean("IS_CANCELED_EXTRA", false)) {
            return
        }
        val reason = bundle.getSerializable("REASON_DATA") as? ComplaintReason
        val comment = bundle.getString("COMMENT_DATA")
        // A missing reason, or one that is not a ComplaintReason, ends here silently with no
        // toast.
        if (reason != null) {
            Toast.makeText(fragment.requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
            fragment.viewModel.dispatch(FeedsViewModel.Action.SendComplaint(reason, comment))
        }
    }
}
