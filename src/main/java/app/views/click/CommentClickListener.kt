/*
 * A click reports the holder's currently bound comment through its callback's
 * onCommentReportClick.
 */
package app.views.click

import android.view.View

class CommentClickListener(val holder: CommentViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.callback.onCommentReportClick(holder.data.comment)
    }

}
