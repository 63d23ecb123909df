package photoviewer3

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.data.TaborCommentString
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

/**
 * Passes the comment text with reply tags stripped to [callback] and clears [selectedText].
 */
class CommentCopyAction(
    val callback: (String) -> Unit,
    val comment: PhotoDetailsRepository.Comment,
    val selectedText: MutableState<Any?>) : () -> Unit {

    /**
     * The callback gets the stripped text before the selection is cleared.
     */
    override fun invoke() {
        val text = TaborCommentString(comment.text).getTextWithStrippedReplyTags()
        callback(text)
        selectedText.value = null
    }
}
