/*
 * A long click passes the bound comment to onCommentEditClick and returns true, marking the event
 * consumed.
 */
package app.views.click

import android.view.View

class CommentLongClickListener(val holder: CommentViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.callback.onCommentEditClick(holder.data.comment)
        return true
    }

}
