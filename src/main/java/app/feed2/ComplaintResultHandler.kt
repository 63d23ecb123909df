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

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return run {
                // complaint dialog result: sends the complaint unless it was canceled
                p2 as Bundle
                val isCanceled = p2.getBoolean("IS_CANCELED_EXTRA", false)
                // A canceled dialog returns before any other extra is read, so nothing is shown or
                // sent.
                if (isCanceled) {
                    return Unit
                }
                // as? gives null when the reason is absent or of another type. In that case
                // neither the toast nor the request happens.
                val selectedReason = p2.getSerializable("REASON_DATA") as? ComplaintReason
                val comment = p2.getString("COMMENT_DATA")
                val needBlock = p2.getBoolean("HIDE_DATA")
                if (selectedReason != null) {
                    // The toast appears before the request runs and stays even if the request
                    // fails.
                    Toast.makeText(
                        (owner as Fragment).requireContext(),
                        R.string.feeds_post_complaint_sent_complete,
                        Toast.LENGTH_SHORT
                    ).show()
                    val viewModel = (viewModel as PostActionsDialog).commentsViewModel
                    val item = (payload as FeedListData).post

                    // Failures of the request are dropped by this handler instead of crashing the
                    // app.
                    viewModel.viewModelScope.launch(IgnoringExceptionHandler(CoroutineExceptionHandler)) {
                        viewModel.sendPostComplaint(item.id, selectedReason, comment, needBlock)
                    }
                }

                Unit
            }
    }
}
