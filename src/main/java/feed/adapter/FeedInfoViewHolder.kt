/*
 * Inflates the author statistics row, looks up its views once, and wires the info icon and the
 * profile block to the adapter's listener. The adapter fills the views and sets info on each bind.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.TaborImageViewTarget
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search2.widgets.TaborUserNameText

class FeedInfoViewHolder(parent: ViewGroup, actionCallback: FeedAdapter.FeedItemListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_feed_info, parent, false)) {
	val userName: TaborUserNameText
	val ratingText: TextView
	val totalPublicText: TextView
	val totalPrivateText: TextView
	val favoritesText: TextView
	val declinedText: TextView
	val complaintsText: TextView
	val avatarView: TaborImageViewTarget
	
	/**
	 * The profile listener reads this at click time, so a tap before binding, or while profileData
	 * is null, does nothing.
	 */
	var info: FeedAdapter.FeedInfoItem? = null
	
	init {
		val profileContainer: ViewGroup = itemView.findViewById(R.id.vgProfile)
		userName = itemView.findViewById(R.id.tvAuthorName)
		// The raw image view stays local; the property holds it wrapped in TaborImageViewTarget.
		val avatarView = itemView.findViewById<TaborImageView>(R.id.tivAvatar)
		ratingText = itemView.findViewById(R.id.tvRating)
		totalPublicText = itemView.findViewById(R.id.tvTotalPostPublic)
		totalPrivateText = itemView.findViewById(R.id.tvTotalPostPrivate)
		favoritesText = itemView.findViewById(R.id.tvTotalFavorites)
		declinedText = itemView.findViewById(R.id.tvDeclinedWithPercent)
		complaintsText = itemView.findViewById(R.id.tvTotalComplaints)
		val infoIcon = itemView.findViewById<ImageView>(R.id.ivInfo)
		this.avatarView = TaborImageViewTarget(avatarView)
		
		// Listeners are set once here because the holder is reused across binds; only info changes
		// from row to row.
		infoIcon.setOnClickListener {
			actionCallback.onTotalPostsInfoClick()
		}
		profileContainer.setOnClickListener {
			info?.profileData?.let { actionCallback.onProfileClick(it.id) }
		}
	}
}
