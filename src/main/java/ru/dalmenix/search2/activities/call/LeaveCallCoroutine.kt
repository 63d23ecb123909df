package ru.dalmenix.search2.activities.call

import ru.dalmenix.search2.commands.PostCallCommand
import services.requestSuspend

// Sends the leave command for the call, if both the call id and the hash are known.
internal suspend fun leaveCall(
	controller: WebRtcController,
	callId: Long?,
	hash: String?,
	status: WebRtcController.CallUiState,
) {
	// A leave command needs both the id and the hash, so nothing is sent without them.
	if (callId == null) return
	if (hash == null) return
	try {
		val repository = controller.repository
		requestSuspend(repository.client, repository, PostCallCommand.leave(callId, hash))
		controller.log("leave sent $status")
	} catch (ex: Exception) {
		ex.printStackTrace()
		controller.log("leave not sent $ex")
	}
}
