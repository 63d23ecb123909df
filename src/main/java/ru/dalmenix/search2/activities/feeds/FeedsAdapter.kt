/*
 * Shows a paged feed of posts in a RecyclerView and keeps track of the video players its rows use.
 * Each row holder is built with the shared like/dislike drawables, the callbacks and one shared
 * list of weak player references. getCurrentPlayingHelper reads that list to find a running
 * player. DiffCallback decides which rows changed, and the payload bind picks either a
 * counters-only refresh or a full bind.
 */
package ru.dalmenix.search2.activities.feeds

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import im.ene.toro.helper.ToroPlayerHelper
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.CountValueBinder
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.data.feed.FeedListData

class FeedsAdapter(
    context: Context,
    private val youTubePlayerManager: YouTubePlayerManager,
    private val callback: FeedCallback,
    private val orientation: Int,
    private val favoritesCallback: FeedFavoritesCallback? = null
) : PagedListAdapter<FeedListData, FeedViewHolder>(DiffCallback()) {
    /**
     * The favorite icon is shown only when a favoritesCallback was passed; the flag is fixed at
     * construction and handed to every full bind.
     */
    private val needShowFavoriteIcon = favoritesCallback != null
    /**
     * The four like/dislike drawables are loaded once here and shared by every holder, not loaded
     * again for each row.
     */
    private val likeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_orange)
    private val likeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_dark_80)
    private val dislikeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80_active)
    private val dislikeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80)
    private val countValueBinder = CountValueBinder()

    /**
     * The same list instance goes to every holder built in onCreateViewHolder, so all rows share
     * it. Weak references let entries outlive their views without keeping them alive; an entry
     * whose referent was collected just reads as null.
     */
    private val playerHelpers = java.util.ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>()

    /**
     * After this, getCurrentPlayingHelper returns null until the list is filled again.
     */
    fun clearWeakPlayers() {
        playerHelpers.clear()
    }

    /**
     * Scans in insertion order and returns the first helper that is still reachable and reports
     * isPlaying. Collected or paused entries are skipped, and null is returned when none is
     * playing.
     */
    fun getCurrentPlayingHelper(): ToroPlayerHelper? {
        val amount = playerHelpers.size
        for (i in 0 until amount) {
            val helper = playerHelpers[i].first.get()
            if (helper != null && helper.isPlaying) {
                return helper
            }
        }
        return null
    }

    /**
     * RecyclerView binds through the payload overload below, which is overridden without calling
     * super, so this body is never reached from there.
     */
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // Мы не используем этот метод по этому ничего не пишем тут
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeedViewHolder(
        parent,
        playerHelpers,
        youTubePlayerManager,
        callback,
        favoritesCallback,
        null,
        likeActiveIcon,
        likeIcon,
        dislikeActiveIcon,
        dislikeIcon,
        countValueBinder,
        orientation
    )

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int, payloads: MutableList<Any>) {
        // A null item is a placeholder the paged list has not loaded yet; the holder is left as it
        // is.
        val item = getItem(position) ?: return

        // When any payload equals 99, only the like counters and rating are rebound. An empty or
        // different payload list gets a full bind. For example, [99] leads to
        // bindLikesWithRatingOnly, while [] leads to bind.
        if (payloads.firstOrNull { it == 99 } != null) {
            // Мы обновляем только счетчик лайков и рейтинга
            holder.bindLikesWithRatingOnly(item)
        } else {
            holder.bind(item, needShowFavoriteIcon)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<FeedListData>() {
        override fun areItemsTheSame(oldItem: FeedListData, newItem: FeedListData): Boolean {
            // Rows match only when post id, position and page are all equal. Two items with null
            // posts at the same page and position count as the same row.
            return oldItem.post?.id == newItem.post?.id
                    && oldItem.position == newItem.position
                    && oldItem.page == newItem.page
        }

        override fun areContentsTheSame(oldItem: FeedListData, newItem: FeedListData): Boolean {
            // Only these counters, the like/dislike flags, the short body text and the image
            // preview are compared. A change in any other field does not rebind the row.
            if (oldItem.post?.commentCount != newItem.post?.commentCount) {
                return false
            }

            if (oldItem.post?.totalLikeCount != newItem.post?.totalLikeCount) {
                return false
            }

            if (oldItem.post?.totalNolikeCount != newItem.post?.totalNolikeCount) {
                return false
            }

            if (oldItem.post?.rating != newItem.post?.rating) {
                return false
            }

            if (oldItem.post?.isLikedByMe != newItem.post?.isLikedByMe) {
                return false
            }

            if (oldItem.post?.isDislikedByMe != newItem.post?.isDislikedByMe) {
                return false
            }
            if (oldItem.shortContent?.bodyText != newItem.shortContent?.bodyText)
                return false
            if (oldItem.shortContent?.content?.imgPreview != newItem.shortContent?.content?.imgPreview)
                return false
            return true
        }
    }
}
