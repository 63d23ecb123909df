/*
 * Backs a feed RecyclerView with a mixed list of rows: author statistics, a header, posts and an
 * empty-state placeholder. Each row's class picks its view type, that type picks the holder built
 * in onCreateViewHolder, and the payload overload of onBindViewHolder fills the holder. The item
 * list, view types and holders must therefore stay in step. All post holders share the adapter's
 * drawables, CountFormatter and players list. Callers may edit the list through values or
 * getItems, but they must notify the adapter themselves.
 */
package feed.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedListAdapter
import app.feed.post.CountFormatter
import app.feed2.FeedPostViewHolder
import app.feed2.FeedActions
import app.feed2.FeedPostActions
import app.youtube.HelperFactory
import mint.dating.R
import im.ene.toro.helper.ToroPlayerHelper
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.data.feed.FeedListData
import kotlin.Pair
import java.lang.ref.WeakReference

class FeedAdapter(
	context: Context,
	private val feedSource: HelperFactory,
	private val feedProfileListener: FeedActions,
	private val itemClickListener: FeedPostActions,
	private val actionCallback: FeedItemListener,
	private val itemWidth: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedListAdapter {
	/**
	 * Live backing list; values and getItems hand out this same instance, not a copy.
	 */
	private val items: MutableList<Any> = ArrayList()

	/** The rows, for callers that change them in place and then notify the adapter themselves. */
	val values: MutableList<Any>
		get() = items
	
	/**
	 * Loaded once here and passed to every post holder, so all posts share these drawable
	 * instances. Each may be null, since getDrawable returns a nullable value.
	 */
	private val likeImg: Drawable? = context.getDrawable(R.drawable.icn_sm_like_orange)
	private val likeActiveImg: Drawable? = context.getDrawable(R.drawable.icn_sm_like_dark_80)
	private val dislikeActiveImg: Drawable? = context.getDrawable(R.drawable.icn_sm_dislike_dark_80_active)
	private val dislikeImg: Drawable? = context.getDrawable(R.drawable.icn_sm_dislike_dark_80)
	
	private val imageLoader: CountFormatter = CountFormatter()
	
	/**
	 * One list shared by every post holder. Weak references keep its entries from holding helpers
	 * or image views alive.
	 */
	val players = ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>()
	
	override fun getItemCount(): Int {
		return items.size
	}
	
	override fun getItemViewType(position: Int): Int {
		// Any row that is not one of the four known classes throws IllegalStateException.
		return when (val item = items[position]) {
			is FeedListData -> FEED_ITEM_VIEW_TYPE
			is FeedInfoItem -> FEED_INFO_VIEW_TYPE
			is FeedHeaderItem -> FEED_HEADER_VIEW_TYPE
			is EmptyFeedItem -> EMPTY_FEED_VIEW_TYPE
			else -> error("item is null for position = $position")
		}
	}
	
	override fun notifyItemChanged2(position: Int) {
		// Payload 99 is the marker that the post branch of onBindViewHolder looks for to run
		// updateFeed instead of a full bind.
		notifyItemChanged(position, 99)
	}
	
	fun removeItem(position: Int) {
		// Out-of-range positions are ignored and send no notification.
		if (position >= 0 && position < items.size) {
			items.removeAt(position)
			notifyItemRemoved(position)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			FEED_INFO_VIEW_TYPE -> FeedInfoViewHolder(parent, actionCallback)
			FEED_HEADER_VIEW_TYPE -> FeedHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_feed_header, parent, false))
			FEED_ITEM_VIEW_TYPE -> FeedPostViewHolder(
				parent,
				players,
				feedSource,
				feedProfileListener,
				null,
				itemClickListener,
				likeImg,
				likeActiveImg,
				dislikeActiveImg,
				dislikeImg,
				imageLoader,
				itemWidth
			)
			EMPTY_FEED_VIEW_TYPE -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_posts_empty, parent, false)
				EmptyFeedViewHolder(view).apply {
					itemView.findViewById<Button>(R.id.bwCreatePost).setOnClickListener {
						actionCallback.onCreatePostClick()
					}
				}
			}
			
			else -> error("no such view type")
		}
	}
	
	/**
	 * RecyclerView calls the payload overload below, whose default would forward here. Because
	 * that overload is overridden, all binding happens there.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		val item = items[position]
		// Header and empty rows have no branch, so they get no per-position binding. The casts
		// hold because the holder type comes from the view type of the item at that position.
		when (holder) {
			is FeedInfoViewHolder -> {
				item as FeedInfoItem
				val feedInfo = item.authorInfo
				holder.info = item
				val profile = item.profileData?.profileInfo
				// Avatar and name are only updated when profile info is present.
				if (profile != null) {
					holder.avatarView.loadUrl(profile.avatar.url().orEmpty())
					holder.userName.setUserName(profile.name, profile.gender)
				}
				holder.totalPublicText.text = feedInfo.totalPostsPublic.toString()
				holder.totalPrivateText.text = feedInfo.totalPostsPrivate.toString()
				holder.favoritesText.text = feedInfo.totalFavorites.toString()
				holder.declinedText.text =
					holder.itemView.context.getString(R.string.my_feeds_total_posts_declined_with_percent, feedInfo.totalPostsDeclined, feedInfo.correctPercent)
				holder.complaintsText.text = feedInfo.totalPostsComplaints.toString()
				
				val ratingPosts = feedInfo.ratingPostsAll
				holder.ratingText.apply {
					// A negative rating shows in red; zero or a positive rating, such as 0 or 5,
					// shows in green.
					if (ratingPosts < 0) {
						setTextColor(context.getColor(R.color.taborRedTextColor))
					} else {
						setTextColor(context.getColor(R.color.taborGreenTextColor))
					}
					text = ratingPosts.toString()
				}
			}
			
			is FeedPostViewHolder -> {
				// Looks for any payload equal to 99 from notifyItemChanged2. A first bind or a
				// plain notifyItemChanged has no such payload and gets a full bind.
				val isPostChanged = payloads.find { it == 99 }
				if (isPostChanged != null) {
					holder.updateFeed(item as FeedListData)
				} else {
					item as FeedListData
					holder.bind(item, false)
				}
			}
		}
	}
	
	override fun getItems(): List<Any> {
		return items
	}
	
	class FeedInfoItem(
		val authorInfo: FeedAuthorInfoData,
		val profileData: ProfileData?,
	)
	
	class FeedHeaderItem
	class EmptyFeedItem
	
	/** Taps on the author block and on the empty list's button. */
	interface FeedItemListener {
		fun onCreatePostClick()
		fun onTotalPostsInfoClick()
		fun onProfileClick(userId: Long)
	}
	
	companion object {
		/**
		 * These values must stay distinct, because they tie getItemViewType to onCreateViewHolder.
		 */
		private const val FEED_ITEM_VIEW_TYPE = 2
		private const val FEED_INFO_VIEW_TYPE = 0
		private const val FEED_HEADER_VIEW_TYPE = 1
		private const val EMPTY_FEED_VIEW_TYPE = 3
	}
}
