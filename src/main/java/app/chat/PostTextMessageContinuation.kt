/*
 * Sends text to the chat's profile, turning error code 1010 into a VIP-required event and any
 * other failure into handleError.
 */
package app.chat

import app.uistate.SocialEvent
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException

suspend fun ChatViewModel.postTextMessage(text: String, replyToId: Long?) {
	try {
		messageRepository().sendMessage(profileId(), text, replyToId)
	} catch (e2: Throwable) {
		if ((e2 as? TaborErrorException)?.error?.hasError(1010) == true) {
			postEvent(SocialEvent.NeedVipForMoreMessages)
		} else {
			handleError(TaborError.wrap(e2))
		}
	}
}
