/*
 * Holds the header of a post: it inflates item_post_description without attaching it, finds its
 * views once, and wires five click targets. Every listener gets this holder rather than the data,
 * so it reads descriptionData at click time. A recycled holder therefore needs no rewiring, but
 * descriptionData must be set before any click.
 */
package app.views.click

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.comments.PostCommentsAdapter
import app.feed.post.CountFormatter
import app.feed.post.PostFragment
import app.imagetargets.TaborImageViewTarget
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search2.widgets.TaborUserNameText

/**
 * countValueBinder and the four drawables are only stored; nothing in this class reads them.
 */
class PostDescriptionViewHolder(
    group: ViewGroup,
    callback: PostFragment,
    val countValueBinder: CountFormatter,
    val likeDrawable: Drawable,
    val noLikeDrawable: Drawable,
    val watchDrawable: Drawable,
    val commentDrawable: Drawable
) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(
        R.layout.item_post_description,
        group,
        false
    )
) {

    /* data binding */
    lateinit var descriptionData: PostCommentsAdapter.FeedPostItem

    /* Views */
    val ratingText: TextView = itemView.findViewById(R.id.tvRating)
    val commentCountText: TextView = itemView.findViewById(R.id.tvCommentCount)
    val userNameText: TaborUserNameText = itemView.findViewById(R.id.tvUserName)
    val unknownNameText: TextView = itemView.findViewById(R.id.tvUnknownName)
    val dateTimeView: TaborRelativeDateTimeView = itemView.findViewById(R.id.tvDateTime)
    val interestText: TextView = itemView.findViewById(R.id.tvInterest)
    val interestContainer: ViewGroup = itemView.findViewById(R.id.vgInterest)
    val likeText: TextView = itemView.findViewById(R.id.tvLike)
    val noLikeText: TextView = itemView.findViewById(R.id.tvNoLike)
    val watchCountText: TextView = itemView.findViewById(R.id.tvWatchCount)
    /**
     * This tivAvatar view is looked up again in the init block below to receive
     * AvatarClickListener.
     */
    val avatarBinder = TaborImageViewTarget(itemView.findViewById(R.id.tivAvatar))

    init { /* listeners */
        // Like and dislike go straight to the repository through the fragment's view model, not
        // through the CommentsActionListener used by the other three.
        likeText.setOnClickListener(LikeClickListener(callback, this))
        noLikeText.setOnClickListener(DislikeClickListener(callback, this))
        // The author block and the avatar both end in onUserClick with the same user id.
        itemView.findViewById<ViewGroup>(R.id.vgAuthor)
            .setOnClickListener(AuthorClickListener(callback, this))
        itemView.findViewById<TaborImageView>(R.id.tivAvatar)
            .setOnClickListener(AvatarClickListener(callback, this))
        interestContainer.setOnClickListener(InterestClickListener(callback, this))
    }

    /**
     * These three icons are hidden once at creation; nothing in this class shows them again.
     */
    init {
        itemView.findViewById<ImageView>(R.id.ivVk).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivFacebook).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.ivOdnoklassniki).visibility = View.GONE
    }

}
