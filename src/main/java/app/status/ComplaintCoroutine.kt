/*
 * Sends a complaint about a status user through the profile repository, then emits
 * ComplaintSentEvent, which the fragment shows as a toast.
 */
package app.status

import ru.dalmenix.search2.commands.UsersComplaintCommand
import ru.dalmenix.search2.dao.ComplaintTarget

internal suspend fun complaintCoroutine(viewModel: NewStatusCommentListViewModel, userId: Long, statusUserId: Long) {
    viewModel.profileRepo.sendComplaint(
        UsersComplaintCommand(
            statusUserId,
            ComplaintTarget.StatusUser,
            viewModel.statusId,
            userId,
            null,
            null
        )
    )
    // Reached only if sendComplaint returns without throwing.
    viewModel.events.tryEmit(StatusCommentEvent.ComplaintSentEvent)
}
