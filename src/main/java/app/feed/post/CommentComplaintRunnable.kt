/*
 * Sends a complaint about one comment in the view model's scope, whose errorHandler turns failures
 * into errorEvent. It then closes the menu and shows the sent toast at once, without waiting for
 * the server.
 */
package app.feed.post

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData

class CommentComplaintRunnable(private val fragment: PostFragment, private val comment: PostCommentData) : Runnable {
    override fun run() {
        val viewModel = this.fragment.postViewModel
        viewModel.viewModelScope.launch(viewModel.errorHandler) {
            viewModel.profilesRepository.complaintToComment(comment)
        }
        this.fragment.closeMenu()
        this.fragment.transition.showFragmentToast(
            this.fragment,
            this.fragment.getString(R.string.comment_complaint_sent)
        )
    }
}
