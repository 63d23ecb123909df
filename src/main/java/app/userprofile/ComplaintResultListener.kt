/*
 * Handles the complaint reasons dialog result: a cancel may dismiss the profile, and a chosen
 * reason is sent as a complaint.
 */
package app.userprofile

import android.os.Bundle
import android.widget.Toast
import mint.dating.R
import ru.dalmenix.search2.dao.ComplaintReason

fun ProfileActionsFragment.onComplaintReceived(withIgnore: Boolean = false): (String, Bundle) -> Unit = { _, data ->
    if (data.getBoolean("IS_CANCELED_EXTRA", false)) {
        // Cancelled reasons still ignore when ignoring was chosen with the complaint; a complaint
        // alone ends there.
        if (withIgnore) viewModel.onAction(UserProfileViewModel.UserProfileAction.DismissAction)
    } else {
        // A missing or wrongly typed reason yields null, so nothing is sent; the comment may be
        // null.
        val reason = data.getSerializable("REASON_DATA") as? ComplaintReason
        val comment = data.getString("COMMENT_DATA")
        if (reason != null) {
            // The toast shows before the send is dispatched, not after it succeeds.
            Toast.makeText(requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
            viewModel.onAction(UserProfileViewModel.UserProfileAction.SendComplaintAction(reason, comment, withIgnore))
        }
    }
}
