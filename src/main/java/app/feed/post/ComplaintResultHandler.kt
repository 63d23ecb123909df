/*
 * Receives the result of the comment complaint screen. A canceled result does nothing. Otherwise
 * the handler reads the reason, the optional text and the hide flag, and when a reason is present
 * it shows a toast and calls reportComment with a DeleteCommentCallback that carries the hide
 * flag.
 */
package app.feed.post

import android.os.Bundle
import android.widget.Toast
import mint.dating.R
import ru.dalmenix.search2.dao.ComplaintReason

/**
 * Result handler for the comment complaint fragment.
 */
internal class ComplaintResultHandler(
    @JvmField val fragment: PostFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        // When the cancel flag is set, the other extras are not read.
        if (data.getBoolean("IS_CANCELED_EXTRA", false)) return

        // If REASON_DATA is missing or is not a ComplaintReason, the cast gives null, and then
        // neither the toast nor the report happens.
        val reason = data.getSerializable(
            "REASON_DATA"
        ) as? ComplaintReason
        val comment = data.getString("COMMENT_DATA")
        // The flag defaults to false when absent.
        val hideAfterComplaint = data.getBoolean("HIDE_DATA")

        if (reason != null) {
            // The toast appears before reportComment is called, so it is shown whatever the
            // report's outcome.
            Toast.makeText(
                fragment.requireContext(),
                R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT
            ).show()

            val viewModel = fragment.postViewModel
            viewModel.commentsRepo.reportComment(
                viewModel.postId,
                reason,
                // No comment text goes out as an empty one.
                comment ?: "",
                DeleteCommentCallback(viewModel, hideAfterComplaint)
            )
        }
    }
}
