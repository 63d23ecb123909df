package photoviewer3

import app.photoviewer.PhotoViewerAction

class SearchReplyCallback(
    private val callback: (PhotoViewerAction) -> Unit,
) : (String, Long, String) -> Unit {

    /**
     * Argument order differs: SendComment takes the profile id first, then the text.
     */
    override fun invoke(text: String, replyProfileId: Long, replyName: String) {
        callback.invoke(PhotoViewerAction.SendComment(replyProfileId, text, replyName))
    }
}
