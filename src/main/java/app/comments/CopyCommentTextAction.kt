/*
 * A no-argument callback that passes the comment's text to onTextCopied with its reply tags
 * stripped, then sets textState to null.
 */
package app.comments

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.data.TaborCommentString

class CopyCommentTextAction(
    private val onTextCopied: (String) -> Unit,
    private val comment: TaborCommentString,
    private val textState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        val cleanText = comment.textWithStrippedReplyTags
        onTextCopied(cleanText)
        textState.value = null
    }
}
