/*
 * Backs the list on a user's own-feed screen, which mixes four row kinds in one mutable items
 * list: an author info block, a header, posts and an empty-state row. Callers change the list
 * through the add, change, remove and clear methods, and each one sends the matching RecyclerView
 * notification. The item's class then picks the view type and the holder. Post holders share this
 * adapter's icons, its count binder and a list of weak player references, which
 * getCurrentPlayingHelper scans to find the video that is playing. Like updates arrive through
 * notifyLikeChanged as a payload, so a post row can rebind only its likes and rating.
 */
package ru.dalmenix.search2.activities.feeds.my.adapter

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
import ru.dalmenix.search2.activities.feeds.MyFeedsCallback
import ru.dalmenix.search2.activities.feeds.post.CountValueBinder
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.data.feed.FeedListData

class MyFeedsAdapter(
    context: Context,
    private val youTubePlayerManager: YouTubePlayerManager,
    private val feedCallback: FeedCallback,
    private val myFeedsCallback: MyFeedsCallback,
    private val callback: Callback,
    private val orientation: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedsHelper.LikesUpdater {

    private val likeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_orange)
    private val likeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_dark_80)
    private val dislikeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80_active)
    private val dislikeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80)

    private val countValueBinder = CountValueBinder()

    /**
     * Passed to every FeedViewHolder created here. Weak references keep this list from holding
     * helpers and image views alive.
     */
    private val playerHelpers = ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>()

    /**
     * Read-only from outside. Change it only through the methods below so the notifications stay
     * in step with the list.
     */
    var items = ArrayList<Any>()
        private set

    /**
     * Position defaults to the end, and positions outside 0..size are silently ignored. With 3
     * items, position 3 appends and position 4 does nothing.
     */
    fun addData(item: Any, position: Int = this.items.size) {
        if (position < 0 || position > items.size) {
            return
        }
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun addData(items: List<Any>) {
        this.items.addAll(items)
        // The start index is computed after addAll: 5 existing plus 3 new gives a size of 8, so
        // the range starts at 5 with a count of 3. An empty list notifies a range of zero items.
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    fun changeData(position: Int, item: Any) {
        if (position < 0 || position >= items.size) {
            return
        }
        // Replaces the item in place by removing and re-inserting it. It then reports a change
        // with no payload, so the row gets a full bind.
        items.removeAt(position)
        items.add(position, item)
        notifyItemChanged(position)
    }

    fun removeDataAt(position: Int) {
        if (position < 0 || position >= items.size) {
            return
        }
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun clearData() {
        items.clear()
        // Notifies the whole list, so RecyclerView rebinds everything without item-level
        // animations.
        notifyDataSetChanged()
    }

    fun clearWeakPlayers() {
        // Only drops the references. The players themselves are not stopped here.
        playerHelpers.clear()
    }

    fun getCurrentPlayingHelper(): ToroPlayerHelper? {
        // Returns the first helper, in list order, that reports it is playing. References that
        // have been collected yield null and are skipped.
        for (i in 0 until playerHelpers.size) {
            val pair = playerHelpers[i]
            if (pair.first.get()?.isPlaying() == true) {
                return pair.first.get()
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The item's class decides the row kind, and any other item type throws.
        return when (item) {
            is MyInfoData -> MY_INFO_VIEW_TYPE
            is FeedsHeaderData -> POST_HEADER_VIEW_TYPE
            is FeedListData -> POST_VIEW_TYPE
            is MyPostsEmptyData -> MY_POSTS_EMPTY_VIEW_TYPE
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MY_INFO_VIEW_TYPE -> MyInfoHolder(parent, callback)
            POST_HEADER_VIEW_TYPE -> MyFeedHeaderHolder(parent)
            // Every post holder receives the same Drawable and CountValueBinder instances, created
            // once in this adapter, plus the shared player list.
            POST_VIEW_TYPE -> FeedViewHolder(
                parent,
                playerHelpers,
                youTubePlayerManager,
                feedCallback,
                null,
                myFeedsCallback,
                likeActiveIcon,
                likeIcon,
                dislikeActiveIcon,
                dislikeIcon,
                countValueBinder,
                orientation
            )
            MY_POSTS_EMPTY_VIEW_TYPE -> MyPostsEmptyHolder(parent, callback)
            else -> throw IllegalStateException("no such view type")
        }
    }

    /**
     * Left empty because binding is done in the payload overload below, which RecyclerView calls
     * instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The casts below rely on the holder having been created from this item's own view type.
        // Header and empty-state holders need no binding and match neither branch.
        val item = items[position]
        when (holder) {
            is MyInfoHolder -> holder.bind(item as MyInfoData)
            is FeedViewHolder -> {
                // payload 99 means only likes and rating changed
                val onlyLikes = payloads.firstOrNull {
                    it is Int && it == 99
                }
                // An empty payload list, or one without that marker, falls through to the full
                // bind.
                if (onlyLikes != null) {
                    holder.bindLikesWithRatingOnly(item as FeedListData)
                    return
                }
                holder.bind(item as FeedListData, false)
            }
        }
    }

    //FeedsHelper.LikesUpdater
    override fun notifyLikeChanged(position: Int, payload: Any) {
        // The payload is delivered in the payloads list of onBindViewHolder for that position.
        notifyItemChanged(position, payload)
    }

    /**
     * Row data for the author block. Profile may be null, and then the holder skips the avatar and
     * name.
     */
    class MyInfoData(
        val info: FeedAuthorInfoData,
        val profile: ProfileData?
    )

    /**
     * Has no fields; only its type matters, for getItemViewType.
     */
    class FeedsHeaderData

    /**
     * Has no fields; getItemViewType maps its type to the empty-state row.
     */
    class MyPostsEmptyData

    /**
     * Implemented by the host. MyInfoHolder and MyPostsEmptyHolder forward their clicks to it.
     */
    interface Callback {
        fun onUserClick(userId: Long)
        fun openNewAuthorDialog()
        fun openRestrictionsExplanation()
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder, so they
         * must stay distinct.
         */
        private const val MY_INFO_VIEW_TYPE = 0
        private const val POST_HEADER_VIEW_TYPE = 1
        private const val POST_VIEW_TYPE = 2
        private const val MY_POSTS_EMPTY_VIEW_TYPE = 3
    }
}
