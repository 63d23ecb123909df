/*
 * Handles the Bundle returned by the complaint dialog for one feed post. A canceled result or a
 * missing reason does nothing; otherwise a toast confirms, and sendPostComplaint runs in the
 * comments view model's scope.
 */
package app.feed2

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.data.feed.FeedListData

/**
 * The complaint dialog's result for a feed post: owner is the fragment, viewModel the
 * PostActionsDialog and payload the post.
 */
class ComplaintResultHandler private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val viewModel: Any?,
    private val payload: Any?,
) : Function2<Any?, Any?, Any?> {

    constructor(fragment: Fragment, dialog: PostActionsDialog, feed: FeedListData) :
        this(0, fragment, dialog, feed)

    override fun invoke(requestKey: Any?, result: Any?): Any? {
        return run {
                // complaint dialog result: sends the complaint unless it was canceled
                result as Bundle
                val isCanceled = result.getBoolean("IS_CANCELED_EXTRA", false)
                if (isCanceled) {
                    return Unit
                }
                // A missing reason, or a value of another type, becomes null and skips both the
                // toast and the send; the comment may stay null, and HIDE_DATA defaults to false.
                val selectedReason = result.getSerializable("REASON_DATA") as? ComplaintReason
                val comment = result.getString("COMMENT_DATA")
                val needBlock = result.getBoolean("HIDE_DATA")
                if (selectedReason != null) {
                    // The toast shows before the request starts, so it appears even if the send
                    // later fails.
                    Toast.makeText(
                        (owner as Fragment).requireContext(),
                        R.string.feeds_post_complaint_sent_complete,
                        Toast.LENGTH_SHORT
                    ).show()
                    val viewModel = (viewModel as PostActionsDialog).commentsViewModel
                    val item = (payload as FeedListData).post

                    // The send runs in viewModelScope and outlives this callback; any failure,
                    // such as the TaborErrorException from sendPostComplaint, reaches
                    // IgnoringExceptionHandler and is dropped.
                    viewModel.viewModelScope.launch(IgnoringExceptionHandler(CoroutineExceptionHandler)) {
                        viewModel.sendPostComplaint(item.id, selectedReason, comment, needBlock)
                    }
                }

                Unit
            }
    }
}
