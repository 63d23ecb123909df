/*
 * Wraps each sticker, profile id and reply name, in that order, in one
 * PhotoViewerAction.StickerClick and passes it to onReply.
 */
package photoviewer3

import app.photoviewer.PhotoViewerAction
import ru.dalmenix.search2.common.StickerData

class StickerReplyHandler(
    private val onReply: (PhotoViewerAction) -> Unit,
) : (StickerData, Long, String) -> Unit {
    override fun invoke(
        sticker: StickerData,
        profileId: Long,
        replyName: String,
    ) {
        onReply(PhotoViewerAction.StickerClick(sticker, profileId, replyName))
    }
}
