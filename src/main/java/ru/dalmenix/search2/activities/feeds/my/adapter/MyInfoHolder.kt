/*
 * Shows the author's statistics block at the top of their own feed: avatar, name, public and
 * private post counts, favorites, declined posts with percent, complaints and rating. Click
 * listeners are set once at construction and read the data stored by the latest bind, so a click
 * acts on the row currently shown.
 */
package ru.dalmenix.search2.activities.feeds.my.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class MyInfoHolder(parent: ViewGroup, callback: MyFeedsAdapter.Callback) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_feed_info, parent, false)) {

    /**
     * Set by bind. A profile click before the first bind would throw, because this is still
     * uninitialized.
     */
    private lateinit var data: MyFeedsAdapter.MyInfoData

    private val vgProfile = itemView.findViewById<ViewGroup>(R.id.vgProfile)
    private val tvAuthorName = itemView.findViewById<TaborUserNameText>(R.id.tvAuthorName)
    private val tivAvatar = itemView.findViewById<TaborImageView>(R.id.tivAvatar)
    private val tvRating = itemView.findViewById<TextView>(R.id.tvRating)
    private val tvTotalPostPublic = itemView.findViewById<TextView>(R.id.tvTotalPostPublic)
    private val tvTotalPostPrivate = itemView.findViewById<TextView>(R.id.tvTotalPostPrivate)
    private val tvTotalFavorites = itemView.findViewById<TextView>(R.id.tvTotalFavorites)
    private val tvDeclinedWithPercent = itemView.findViewById<TextView>(R.id.tvDeclinedWithPercent)
    private val tvTotalComplaints = itemView.findViewById<TextView>(R.id.tvTotalComplaints)
    private val ivInfo = itemView.findViewById<ImageView>(R.id.ivInfo)

    init {
        ivInfo.setOnClickListener { callback.openRestrictionsExplanation() }
        // A missing profile sends -1 as the user id.
        vgProfile.setOnClickListener { callback.onUserClick(data.profile?.id ?: -1L) }
    }

    /**
     * Kept for the holder's lifetime, so every avatar load on this row goes through the same
     * target.
     */
    private val avatarTarget = TaborImageViewTarget(tivAvatar)

    private fun bindRating(rating: Double) {
        // A negative rating is red, and zero or above is green. The text is the raw Double, so 3.0
        // shows as "3.0" and -1.5 as "-1.5".
        if (rating < 0)
            tvRating.setTextColor(ContextCompat.getColor(tvRating.context, R.color.taborRedTextColor))
        else
            tvRating.setTextColor(ContextCompat.getColor(tvRating.context, R.color.taborGreenTextColor))
        tvRating.text = rating.toString()
    }

    fun bind(data: MyFeedsAdapter.MyInfoData) {
        this.data = data
        // If the profile or its info is null, the avatar and name keep whatever a previous bind
        // left in this recycled view.
        data.profile?.profileInfo?.let {
            avatarTarget.loadUrl(it.avatar.url() ?: "")
            tvAuthorName.setUserName(it.name, it.gender)
        }
        data.info.run {
            tvTotalPostPublic.text = this.totalPostsPublic.toString()
            tvTotalPostPrivate.text = this.totalPostsPrivate.toString()
            tvTotalFavorites.text = this.totalFavorites.toString()
            // The format string receives the declined count first, then the percent.
            tvDeclinedWithPercent.text = itemView.context.getString(R.string.my_feeds_total_posts_declined_with_percent, this.totalPostsDeclined, this.correctPercent)
            tvTotalComplaints.text = this.totalPostsComplaints.toString()
            bindRating(data.info.ratingPostsAll)
        }
    }
}
