/*
 * Holds the views of the author summary row, which FeedAdapter fills in at bind time, and sends
 * profile taps to the callback through ItemClickListener kind 0.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.TaborImageViewTarget
import app.ui.profile.UserFeedsFragment
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class FeedInfoViewHolder(parent: ViewGroup, callback: UserFeedsFragment) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_user_feed_info, parent, false)
) {

    /**
     * FeedAdapter sets this at each bind, and the profile click reads it, so a click before the
     * first bind would throw.
     */
    lateinit var data: FeedAdapter.FeedAuthorItem

    val authorName = itemView.findViewById<TaborUserNameText>(R.id.tvAuthorName)

    val ratingView = itemView.findViewById<TextView>(R.id.tvRating)

    val postsPublicView = itemView.findViewById<TextView>(R.id.tvTotalPostPublic)
    val postsPrivateView = itemView.findViewById<TextView>(R.id.tvTotalPostPrivate)
    val favoritesView = itemView.findViewById<TextView>(R.id.tvTotalFavorites)
    /**
     * Wraps the avatar view in an image target so the adapter can load the avatar by URL.
     */
    val avatarBinder = itemView.findViewById<TaborImageView>(R.id.tivAvatar).let { TaborImageViewTarget(it) }

    init {
        itemView.findViewById<ViewGroup>(R.id.vgProfile).setOnClickListener(ItemClickListener(callback, this, 0))
    }
}
