/*
 * Lists the user intents the photo viewer sends to its view model as one sealed hierarchy. A when
 * over it can therefore be exhaustive, and any new subtype must be handled wherever such a when
 * exists. Intents without a payload are data objects. The rest are data classes whose equality and
 * copy follow their fields.
 */
package app.photoviewer

import photoviewer3.GalleryMenuItem
import ru.dalmenix.search2.dao.AlbumComplaintReason
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.common.StickerData

sealed interface PhotoViewerAction {
    data class DeleteComment(val commentId: Long) : PhotoViewerAction
    data object DeletePhoto : PhotoViewerAction
    data class ComplaintComment(val commentId: Long, val senderProfileId: Long) : PhotoViewerAction
    data object IgnoreUser : PhotoViewerAction
    data class CopyCommentText(val text: String) : PhotoViewerAction
    data object RotateLeft : PhotoViewerAction
    data object RotateRight : PhotoViewerAction
    data object LikesClick : PhotoViewerAction
    data object LikeClick : PhotoViewerAction
    data object WowClick : PhotoViewerAction
    data class OnMenuAction(val action: GalleryMenuItem) : PhotoViewerAction
    /**
     * WowForCoins() with no argument sets dontAskAgain to false.
     */
    data class WowForCoins(val dontAskAgain: Boolean = false) : PhotoViewerAction

    data class PageChanged(val rawPage: Int) : PhotoViewerAction
    data object GoBack : PhotoViewerAction
    data object DismissLikeLimitDialog : PhotoViewerAction
    data object OpenBalanceRefill : PhotoViewerAction
    data object OpenVip : PhotoViewerAction
    data class ProfileClick(val profileId: Long) : PhotoViewerAction

    /**
     * In the four complaint actions the reason is required and the comment may be null. The album
     * variant is built from a dialog Bundle whose COMMENT_DATA may be absent.
     */
    data class ComplaintPhoto(val reason: PhotoComplaintReason, val comment: String?) : PhotoViewerAction
    data class ComplaintAlbumPhoto(val reason: AlbumComplaintReason, val comment: String?) : PhotoViewerAction
    data class ComplaintUserAndIgnore(val reason: ComplaintReason, val comment: String?) : PhotoViewerAction
    data class ComplaintUser(val reason: ComplaintReason, val comment: String?) : PhotoViewerAction

    /**
     * Both reply fields are required, so a comment that is not a reply still has to supply values
     * for them.
     */
    data class SendComment(val text: String, val replyProfileId: Long, val replyName: String) : PhotoViewerAction
    data class StickerClick(val sticker: StickerData, val replyProfileId: Long, val replyName: String) : PhotoViewerAction
}
