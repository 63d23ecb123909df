/*
 * Fills a RecyclerView with a mixed list made of a user info block, a posts header and posts, and
 * picks a holder for each item by the item's class. Items only grow, through addData. Post holders
 * share one set of like/dislike drawables, one CountValueBinder and the weak player list, which
 * getCurrentPlayingHelper scans. Like changes come back through notifyLikeChanged as payloads, and
 * the payload-aware bind then picks a rating-only or a full post rebind.
 */
package ru.dalmenix.search2.activities.feeds.user.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import im.ene.toro.helper.ToroPlayerHelper
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.FeedCallback
import ru.dalmenix.search2.activities.feeds.FeedViewHolder
import ru.dalmenix.search2.activities.feeds.post.CountValueBinder
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.data.feed.FeedListData

class UserFeedsAdapter(
    context: Context,
    private val youTubePlayerManager: YouTubePlayerManager,
    private val feedCallback: FeedCallback,
    private val callback: Callback,
    private val orientation: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedsHelper.LikesUpdater {

    companion object {
        private const val USER_INFO_VIEW_TYPE = 0
        private const val POST_HEADER_VIEW_TYPE = 1
        private const val POST_VIEW_TYPE = 2
    }

    /**
     * Loaded once from the constructor context and shared by every post holder, so the holders
     * don't each load their own copy.
     */
    private val likeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_orange)
    private val likeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_dark_80)
    private val dislikeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80_active)
    private val dislikeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80)

    private val countValueBinder = CountValueBinder()

    /**
     * The same list instance goes to every FeedViewHolder; the weak references keep this list from
     * holding players or views alive.
     */
    private val playerHelpers = arrayListOf<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>()

    var items = arrayListOf<Any>()
        private set

    override fun getItemCount(): Int = items.size

    /**
     * Any object that isn't one of the three item classes throws, so addData must only receive
     * these classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is FeedListData -> POST_VIEW_TYPE
            is UserInfoData -> USER_INFO_VIEW_TYPE
            is FeedsHeaderData -> POST_HEADER_VIEW_TYPE
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    /**
     * Appends at the end and reports only the new range. With 3 items present and 2 added,
     * positions 3 and 4 are reported. An empty list reports a range of size 0.
     */
    fun addData(items: List<Any>) {
        val start = this.items.size
        val size = items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, size)
    }

    fun clearWeakPlayers() {
        playerHelpers.clear()
    }

    /**
     * Returns the first helper that is still reachable and reports isPlaying. Cleared references
     * and paused helpers are skipped, and null means no helper is playing.
     */
    fun getCurrentPlayingHelper(): ToroPlayerHelper? {
        val count = playerHelpers.size
        for (i in 0 until count) {
            if (playerHelpers[i].first.get()?.isPlaying == true) {
                return playerHelpers[i].first.get()
            }
        }
        return null
    }

    /**
     * Passing the payload through lets the payload-aware onBindViewHolder do a partial rebind
     * instead of a full one.
     */
    override fun notifyLikeChanged(position: Int, payload: Any) {
        notifyItemChanged(position, payload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            USER_INFO_VIEW_TYPE -> UserInfoHolder(parent, callback)
            POST_HEADER_VIEW_TYPE -> UserFeedHeaderHolder(parent)
            POST_VIEW_TYPE -> FeedViewHolder(
                parent,
                playerHelpers,
                youTubePlayerManager,
                feedCallback,
                null,
                null,
                likeActiveIcon,
                likeIcon,
                dislikeActiveIcon,
                dislikeIcon,
                countValueBinder,
                orientation
            )
            else -> throw IllegalStateException("no such view type")
        }
    }

    /**
     * Because the payload overload below is overridden, RecyclerView calls it instead of this one,
     * so all binding happens there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // empty
    }

    /**
     * Header holders fall through the when untouched. The casts rely on getItemViewType having
     * matched this holder's type to the item's class at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = items[position]
        when (holder) {
            is UserInfoHolder -> {
                holder.bind(item as UserInfoData)
            }
            is FeedViewHolder -> {
                // Payload 99 requests a rating-only rebind
                if (payloads.firstOrNull { it == 99 } != null) {
                    holder.bindLikesWithRatingOnly(item as FeedListData)
                } else {
                    // A payload list without 99, including an empty one, gets a full bind.
                    holder.bind(item as FeedListData, false)
                }
            }
        }
    }

    /**
     * profile may be null; UserInfoHolder then skips the avatar and name and reports id -1 on
     * click.
     */
    class UserInfoData(
        val info: FeedAuthorInfoData,
        val profile: ProfileData?
    )

    class FeedsHeaderData

    interface Callback {
        fun onUserClick(userId: Long)
    }
}
