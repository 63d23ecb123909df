/*
 * Sends a voice file and its duration to the chat's profile and maps failures to events in this
 * order: code 1010, voice limit, code 1012, then handleError.
 */
package app.chat

import app.uistate.SocialEvent
import java.io.File
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.exceptions.ChatVoiceLimitException
import ru.dalmenix.search2.TaborErrorException

suspend fun ChatViewModel.postVoiceMessage(voiceFile: File, voiceDuration: Int, replyToId: Long?) {
	try {
		messageRepository().sendVoiceMessage(profileId(), voiceFile, voiceDuration, replyToId)
	} catch (e2: Throwable) {
		// Code 1010 is tested before 1012, so an error carrying both codes posts only the VIP
		// event.
		if ((e2 as? TaborErrorException)?.error?.hasError(1010) == true) {
			postEvent(SocialEvent.NeedVipForMoreMessages)
		} else if (e2 is ChatVoiceLimitException) {
			postEvent(SocialEvent.LimitError(e2.maxVoiceLimit))
		} else {
			if ((e2 as? TaborErrorException)?.error?.hasError(1012) == true) {
				postEvent(SocialEvent.NotFriend)
			} else {
				handleError(TaborError.wrap(e2))
			}
		}
	}
}
