/*
 * Paged RecyclerView adapter that builds FeedPostViewHolder rows for FeedListData items and picks
 * a full or partial bind for each row. Every holder it creates gets the same holders list, loader,
 * icons and CountFormatter, so these objects are shared across all rows. The holders list holds
 * weak player and image pairs, and findPlayingPlayer scans it. The diff callback treats items as
 * the same by post id, position and page, and compares only counters, reaction flags, body text
 * and preview image.
 */
package app.feed2

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.application.ApplicationFragment
import app.feed.post.CountFormatter
import app.youtube.HelperFactory
import im.ene.toro.helper.ToroPlayerHelper
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.data.feed.FeedListData

class FeedAdapter(
    context: Context,
    val loader: HelperFactory,
    actions: FeedActions,
    val viewType: Int,
    listener: PostActions?
) : PagedListAdapter<FeedListData, FeedPostViewHolder>(FeedItemDiffCallback()) {

    /**
     * Construction throws ClassCastException unless actions is an ApplicationFragment.
     * onCreateViewHolder later casts it back to FeedActions.
     */
    val fragment: ApplicationFragment = actions as ApplicationFragment

    val listener: PostActions? = listener
    /**
     * Computed once at construction and passed to every full bind.
     */
    val hasListener = listener != null
    val likeActiveIcon = context.getDrawable(R.drawable.icn_sm_like_orange)
    val likeIcon = context.getDrawable(R.drawable.icn_sm_like_dark_80)
    val dislikeActiveIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80_active)
    val dislikeIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80)

    val sharedState = CountFormatter()
    val holders = ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedPostViewHolder {
        return FeedPostViewHolder(
            parent,
            holders,
            loader,
            fragment as FeedActions,
            listener,
            null,
            likeActiveIcon,
            likeIcon,
            dislikeActiveIcon,
            dislikeIcon,
            sharedState,
            this.viewType
        )
    }

    /**
     * Left empty because the payload overload below does all the binding, and RecyclerView calls
     * that overload.
     */
    override fun onBindViewHolder(holder: FeedPostViewHolder, position: Int) {}

    override fun onBindViewHolder(holder: FeedPostViewHolder, position: Int, payloads: MutableList<Any>) {
        // getItem returns null for placeholder rows that paging has not loaded yet, so those rows
        // stay unbound.
        val item = getItem(position) ?: return

        // A payload equal to 99 asks for a partial refresh through updateFeed. An empty payload
        // list, as on a first bind or a full change, falls through to bind.
        if (payloads.firstOrNull{ it == 99 } != null) {
            holder.updateFeed(item)
        } else {
            holder.bind(item, hasListener)
        }
    }

    class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedListData>() {
        override fun areContentsTheSame(oldItem: FeedListData, newItem: FeedListData): Boolean {
            val oldPostData = oldItem.post
            val newPostData = newItem.post

            val oldShortContent = oldItem.shortContent
            val newShortContent = newItem.shortContent

            val oldPreview = oldShortContent?.content?.imgPreview
            val newPreview = newShortContent?.content?.imgPreview

            // If both items lack a post or short content, each compared pair is null == null, so
            // those fields count as equal.
            return oldPostData?.commentCount == newPostData?.commentCount
                    && oldPostData?.totalLikeCount == newPostData?.totalLikeCount
                    && oldPostData?.totalNolikeCount == newPostData?.totalNolikeCount
                    && oldPostData?.rating == newPostData?.rating
                    && oldPostData?.isLikedByMe == newPostData?.isLikedByMe
                    && oldPostData?.isDislikedByMe == newPostData?.isDislikedByMe
                    && oldShortContent?.bodyText == newShortContent?.bodyText
                    && oldPreview == newPreview
        }

        override fun areItemsTheSame(oldItem: FeedListData, newItem: FeedListData): Boolean {
            // Two items whose post ids are both null still match when their position and page are
            // equal.
            return oldItem.post?.id == newItem.post?.id
                    && oldItem.position == newItem.position
                    && oldItem.page == newItem.page
        }
    }

    /**
     * Returns the first still-referenced player that is playing, or null; cleared references
     * are skipped.
     */
    fun findPlayingPlayer(): ToroPlayerHelper? {
        // forEach is inline, so the return inside it leaves findPlayingPlayer itself at the first
        // playing player.
        holders.forEach {
            if(it.first.get()?.isPlaying == true){
                return it.first.get()
            }
        }
        return null
    }
}
