/*
 * Lists the one-shot events the photo viewer emits for its screen: errors, navigation, clipboard
 * copies, confirmations and cached image rotation. Being a sealed interface, a when over it can be
 * exhaustive without an else branch.
 */
package app.photoviewer

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.PhotoData

sealed interface PhotoViewerEvent {
    data class ShowError(val error: TaborError) : PhotoViewerEvent

    data class OpenProfile(val profileId: Long) : PhotoViewerEvent
    data class OpenLikes(val photoId: Long, val albumId: Long, val votesCount: Int) :
        PhotoViewerEvent

    data object OpenBalanceRefill : PhotoViewerEvent
    data class OpenPhotoEdit(val photoData: PhotoData) : PhotoViewerEvent
    data object GoBack : PhotoViewerEvent
    /**
     * A plain class, not a data object, so no two Dismiss instances compare equal.
     */
    class Dismiss : PhotoViewerEvent
    data object OpenVip : PhotoViewerEvent
    data class Report(val username: String) : PhotoViewerEvent
    data class ReportPhoto(val albumId: Long) : PhotoViewerEvent
    data object CommentComplaintSent : PhotoViewerEvent
    data class CopyCommentText(val text: String) : PhotoViewerEvent
    data class CopyLink(val url: String) : PhotoViewerEvent
    data object CommentRejected : PhotoViewerEvent
    /**
     * Carries the rotation angle and both tokens for the cached image at url.
     */
    data class RotateImageInCache(
        val url: String,
        val oldToken: Long,
        val newToken: Long,
        val degrees: Float
    ) : PhotoViewerEvent
    data object ConfirmDeletePhoto : PhotoViewerEvent
}
