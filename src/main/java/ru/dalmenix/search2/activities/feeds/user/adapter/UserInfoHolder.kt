/*
 * Shows the user summary block: avatar and name from the optional profile, plus post counts,
 * favorites and a colored rating from the author info. bind stores the item, so the profile click
 * listener, set once at construction, reports the id of the item bound most recently.
 */
package ru.dalmenix.search2.activities.feeds.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.user.adapter.UserFeedsAdapter.UserInfoData
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class UserInfoHolder(parent: ViewGroup, callback: UserFeedsAdapter.Callback) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_user_feed_info, parent, false)) {

    private val vgProfile = itemView.findViewById<ViewGroup>(R.id.vgProfile)
    private val tvAuthorName = itemView.findViewById<TaborUserNameText>(R.id.tvAuthorName)

    private val tivAvatar = itemView.findViewById<TaborImageView>(R.id.tivAvatar)
    private val tvRating = itemView.findViewById<TextView>(R.id.tvRating)

    private val tvTotalPostPublic = itemView.findViewById<TextView>(R.id.tvTotalPostPublic)
    private val tvTotalPostPrivate = itemView.findViewById<TextView>(R.id.tvTotalPostPrivate)
    private val tvTotalFavorites = itemView.findViewById<TextView>(R.id.tvTotalFavorites)

    private val avatarTarget = TaborImageViewTarget(tivAvatar)

    /**
     * Set by bind; a click on vgProfile before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: UserInfoData

    init {
        vgProfile.setOnClickListener {
            // A missing profile sends -1 instead of an id.
            callback.onUserClick(data.profile?.id ?: -1)
        }
    }

    /**
     * Negative ratings are red, and zero and above are green. For example, -0.5 shows "-0.5" in
     * red and 3.0 shows "3.0" in green.
     */
    private fun bindRating(rating: Double) {
        if (rating < 0) {
            tvRating.setTextColor(ContextCompat.getColor(tvRating.context, R.color.taborRedTextColor))
        } else {
            tvRating.setTextColor(ContextCompat.getColor(tvRating.context, R.color.taborGreenTextColor))
        }

        tvRating.text = rating.toString()
    }

    fun bind(item: UserInfoData) {
        data = item
        // Without profile info, the avatar and name keep whatever an earlier bind of this recycled
        // holder set.
        data.profile?.profileInfo?.let {
            avatarTarget.loadUrl(it.avatar.url() ?: "")
            tvAuthorName.setUserName(it.name, it.gender)
        }

        // info is non-null, so the counts and rating are rewritten on every bind.
        data.info.let {
            tvTotalPostPublic.text = it.totalPostsPublic.toString()
            tvTotalPostPrivate.text = it.totalPostsPrivate.toString()
            tvTotalFavorites.text = it.totalFavorites.toString()
        }
        bindRating(data.info.ratingPostsAll)
    }
}
