/*
 * Builds the optional action callbacks for one comment and passes them to CommentActions, where a
 * null callback means that action is not offered. Each callback that is built is remembered, keyed
 * on the comment and the handlers it captures. All but the foreign-comment callback set replyState
 * to false before acting.
 */
package photoviewer3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.comment.CommentActions
import comments.isEmojiOnly
import app.photoviewer.PhotoViewerUiState
import ru.dalmenix.search2.data.TaborCommentString
import ru.dalmenix.search2.repositories.PhotosRepository

@Composable
private fun CommentBar(
    photo: PhotosRepository.PhotoDetails?,
    comment: PhotosRepository.CommentItem,
    gallery: PhotoViewerUiState,
    onReply: (PhotosRepository.CommentItem) -> Unit,
    content: (PhotosRepository.CommentItem, MutableState<Boolean>) -> Unit,
    replyState: MutableState<Boolean>,
    likeState: MutableState<Boolean>,
    reportState: MutableState<Boolean>,
    deleteState: MutableState<Boolean>,
    onDelete: (PhotosRepository.CommentItem) -> Unit,
) {
    // Собираем действия
    val onReplyClick: (() -> Unit)? = if (photo != null && photo.isPrimary) {
        // Replies are not offered on the primary photo; when photo is null the reply callback is
        // still built.
        null
    } else {
        remember(comment) {
            {
                replyState.value = false
                // After this runs, likeState is the only one of the four flags that is true.
                likeState.value = true
                reportState.value = false
                deleteState.value = false
            }
        }
    }

    // Свой комментарий или владелец галереи
    val onOwnClick: (() -> Unit)? = if (comment.authorId != gallery.currentUserId && !gallery.isGalleryOwner) {
        // Null for another user's comment when the viewer does not own the gallery; onForeignClick
        // uses the same test with the branches swapped, so exactly one of the two is built.
        null
    } else {
        remember(onReply, comment) {
            {
                replyState.value = false
                onReply(comment)
            }
        }
    }

    // Чужой комментарий
    val onForeignClick: (() -> Unit)? = if (comment.authorId != gallery.currentUserId && !gallery.isGalleryOwner) {
        remember(content, comment) {
            {
                // The handler gets the replyState holder itself, not its current value.
                content(comment, replyState)
            }
        }
    } else {
        null
    }

    val string = TaborCommentString(comment.text)
    val textWithoutAnswer = string.textWithoutAnswer
    // Deletion is offered only for non-sticker comments whose text without its answer part is not
    // emoji only.
    val hasDelete = !string.isSticker && !isEmojiOnly(textWithoutAnswer)
    val editActions: (() -> Unit)? = if (hasDelete) {
        remember(onDelete, comment) {
            {
                replyState.value = false
                onDelete(comment)
            }
        }
    } else {
        null
    }

    // Arguments are positional, so reordering them would wire callbacks to the wrong actions.
    CommentActions(
        onReplyClick,
        onOwnClick,
        editActions,
        onForeignClick,
    )
}
