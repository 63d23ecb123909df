/*
 * Files a complaint about a message against the chat's profile through the profiles repository.
 * photoUrl is sent as the complaint text, while photoId and text stay null, and errors are not
 * caught here.
 */
package app.chat

import ru.dalmenix.search2.client.commands.UsersComplaintCommand
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.ComplaintTarget

suspend fun postComplaintCoroutine(
    viewModel: ChatViewModel,
    reason: ComplaintReason,
    photoUrl: String,
) {
    viewModel.profilesRepository.postComplaint(
        command =
            UsersComplaintCommand(
                userId = viewModel.profileId,
                target = ComplaintTarget.Message,
                photoId = null,
                text = null,
                reason = reason,
                complaintText = photoUrl,
            ),
    )
}
