/*
 * A click passes the holder's photoData, read at click time, to the callback's onImageClick.
 */
package app.views.click

import android.view.View
import app.feed.comments.PostCommentsAdapter

class PhotoClickListener(
    val callback: PostCommentsAdapter.CommentsActionListener,
    val holder: PostPhotoViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.onImageClick(holder.photoData)
    }
}
