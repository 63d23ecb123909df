package photoviewer3

import app.photoviewer.PhotoViewerAction

class SearchReplyCallback(
    private val callback: (PhotoViewerAction) -> Unit,
) : (String, Long, String) -> Unit {

    /**
     * Passes the arguments on in SendComment's order: text, reply profile id, reply name.
     */
    override fun invoke(text: String, replyProfileId: Long, replyName: String) {
        callback.invoke(PhotoViewerAction.SendComment(text, replyProfileId, replyName))
    }
}
