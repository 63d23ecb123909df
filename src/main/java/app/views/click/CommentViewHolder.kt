/*
 * Holds one comment row whose view is a CommentWidget built in code, stretched to full width with
 * content height. Both listeners set in init take this holder and read data only when they fire. A
 * click reports whichever comment is bound at that moment, and a long click edits it, so data must
 * be assigned before either can fire.
 */
package app.views.click

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.AvatarImageTarget
import app.base.BodyBinder
import app.feed.comments.PostCommentsAdapter
import app.feed.post.PostFragment
import app.listeners2.CommentWidget

class CommentViewHolder(group: ViewGroup, callback: PostFragment) :
    RecyclerView.ViewHolder(CommentWidget(group.context)) {

    /**
     * The PostFragment argument is kept under its CommentsActionListener type; both row listeners
     * call through this field.
     */
    val callback: PostCommentsAdapter.CommentsActionListener = callback

    /* data binding */
    lateinit var data: PostCommentsAdapter.CommentItem

    /* Views */
    val commentWidget = itemView as CommentWidget

    /* Binders */
    val widgetBinder = AvatarImageTarget(commentWidget)
    val bodyBinder = BodyBinder(commentWidget)

    init { /* layout */
        itemView.apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setOnClickListener(CommentClickListener(this@CommentViewHolder))
            setOnLongClickListener(CommentLongClickListener(this@CommentViewHolder))
        }
    }

}
