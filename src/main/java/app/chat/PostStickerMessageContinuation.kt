/*
 * Sends a sticker as a message whose text is ":groupId_id:", and passes the sticker to the sticker
 * sender only after the send succeeds.
 */
package app.chat

import app.uistate.SocialEvent
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.TaborErrorException

suspend fun ChatViewModel.postStickerMessage(sticker: StickerData, replyToId: Long?) {
	try {
		messageRepository().sendMessage(profileId(), ":${sticker.groupId}_${sticker.id}:", replyToId)
	} catch (e2: Throwable) {
		// Error code 1010 becomes a VIP-required event, and any other failure goes to handleError.
		if ((e2 as? TaborErrorException)?.error?.hasError(1010) == true) {
			postEvent(SocialEvent.NeedVipForMoreMessages)
			return
		}
		handleError(TaborError.wrap(e2))
		return
	}
	// Reached only after success: every failure returns early.
	stickerSender().send(sticker)
}
