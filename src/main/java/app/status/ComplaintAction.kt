/*
 * Launches a complaint from two ids inside the view model's coroutine scope, so the complaint is
 * cancelled along with the view model.
 */
package app.status

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ComplaintAction(private val receiver: NewStatusCommentListViewModel) : Function2<Long, Long, Unit> {
    override fun invoke(statusId: Long, commentId: Long) {
        receiver.viewModelScope.launch(receiver.errorHandler) {
            complaintCoroutine(receiver, statusId, commentId)
        }
    }
}
