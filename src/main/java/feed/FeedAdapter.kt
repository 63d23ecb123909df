/*
 * Feeds a RecyclerView with a mixed list of author summary, placeholder header and post items, and
 * picks a view holder from each item's runtime type. The type codes 0, 1 and 2 link
 * getItemViewType to onCreateViewHolder, and all binding happens in the payload overload of
 * onBindViewHolder. Post holders share the adapter's drawables, counter formatter, image width,
 * callbacks and pendingImages list, so these are created once per adapter rather than once per
 * row. notifyItemChanged2 asks for a partial refresh of a post row, which the bind step sends to
 * updateFeed instead of a full bind.
 */
package feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedListAdapter
import app.feed.post.CountFormatter
import app.feed2.FeedPostViewHolder
import app.ui.profile.UserFeedsFragment
import player.BasePlayerHelper
import java.lang.ref.WeakReference
import mint.dating.R
import util.Pair
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.data.feed.FeedListData

class FeedAdapter(
    context: Context,
    feedCallback: UserFeedsFragment.FeedInteractorCallback,
    private val postCallback: UserFeedsFragment,
    private val profileCallback: UserFeedsFragment,
    private val imageWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedListAdapter {

    /**
     * Every post holder gets this same list, so all rows work on one shared list of weakly held
     * player and image pairs.
     */
    private val pendingImages = ArrayList<Pair<WeakReference<BasePlayerHelper>, WeakReference<ImageView>>>()

    private val feedCallback: UserFeedsFragment.FeedInteractorCallback

    /**
     * Marker item for the header row (view type 1), with no data of its own.
     */
    class PlaceholderItem

    /**
     * Item for the author summary row (view type 0). When profile or its profileInfo is null, the
     * avatar and name are not set at bind.
     */
    class FeedAuthorItem(
        val info: FeedAuthorInfoData,
        val profile: ProfileData?
    )

    init {
        this.feedCallback = feedCallback
    }

    /**
     * Loaded once here and passed to each post holder that onCreateViewHolder creates.
     */
    private val likeIconActive = context.getDrawable(R.drawable.icn_sm_like_orange)
    private val likeIcon = context.getDrawable(R.drawable.icn_sm_like_dark_80)
    private val dislikeIconActive = context.getDrawable(R.drawable.icn_sm_dislike_dark_80_active)
    private val dislikeIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80)
    private val imageHelper = CountFormatter()


    interface UserIdListener {
        fun onUserSelected(id: Long)
    }



    /**
     * Each entry must be a FeedListData, FeedAuthorItem or PlaceholderItem, because
     * getItemViewType throws for any other type.
     */
    private val items = arrayListOf<Any>()

    // Payload 99 asks the post holder for a partial refresh instead of a full bind
    override fun notifyItemChanged2(position: Int) {
        notifyItemChanged(position, 99)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is FeedListData -> 2
        is FeedAuthorItem -> 0
        is PlaceholderItem -> 1
        else -> throw IllegalStateException("item is null for position = $position")
    }

    /**
     * Returns the backing list itself rather than a copy, so it shows later changes to items.
     */
    override fun getItems(): List<Any> = items

    /**
     * Left empty because the payload overload below overrides the default bind path and does all
     * the binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //do nothing
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> FeedInfoViewHolder(parent, profileCallback)
        1 -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_feed_header, parent, false))
        2 -> FeedPostViewHolder(
            parent, pendingImages, feedCallback,
            postCallback, null, null,
            likeIconActive, likeIcon, dislikeIconActive, dislikeIcon, imageHelper, imageWidth
        )
        else -> throw IllegalStateException("no such view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is FeedInfoViewHolder -> {
                val data = items[position] as FeedAuthorItem
                val feed = data.info
                holder.data = data
                data.profile?.profileInfo?.also {
                    holder.avatarBinder.loadUrl(it.avatar.url() ?: "")
                    holder.authorName.setUserName(it.name, it.gender)
                }
                holder.postsPublicView.text = feed.totalPostsPublic.toString()
                holder.postsPrivateView.text = feed.totalPostsPrivate.toString()
                holder.favoritesView.text = feed.totalFavorites.toString()

                // A negative rating shows in red and zero or above in green, so -3 is red and 0 is
                // green.
                val rating = feed.ratingPostsAll

                holder.ratingView.apply {
                    if (rating < 0) {
                        setTextColor(context.getColor(R.color.taborRedTextColor))
                    } else {
                        setTextColor(context.getColor(R.color.taborGreenTextColor))
                    }
                    text = rating.toString()
                }
            }
            is FeedPostViewHolder -> {
                // RecyclerView can merge payloads, so any 99 in the list means a partial refresh.
                // An empty list, which means a full rebind, falls through to bind.
                if (payloads.find { (it as? Int) == 99 } != null) {
                    holder.updateFeed(items[position] as FeedListData)
                } else {
                    holder.bind(items[position] as FeedListData, false)
                }
            }
            else -> Unit
        }
    }


}
