/*
 * Sends a sticker as a comment reply: the sticker is recorded as recent, encoded as a text message
 * from its id and group id, and posted like typed text.
 */
package app.status

import app.functional.util.StringBuilderUtil
import ru.dalmenix.search2.common.StickerData

class SendStickerAction(private val receiver: NewStatusCommentListViewModel) : Function3<StickerData, Long, String, Unit> {
    override fun invoke(sticker: StickerData, commentId: Long, userName: String) {
        receiver.stickersRepo.addRecent(sticker)
        val groupId = sticker.groupId
        val message = android.support.v4.media.session.a_2.b(
            sticker.id,
            ":",
            StringBuilderUtil.appendLong(groupId, ":", "_")
        )
        receiver.postComment(commentId, message, userName)
    }
}
