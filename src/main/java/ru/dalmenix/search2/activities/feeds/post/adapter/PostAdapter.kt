/*
 * Shows one post and its comments as a single flat RecyclerView list of mixed row objects.
 * getItemViewType maps each data class to an integer type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts the row back to its class. The weak playerHelpers list is
 * handed to every gif and video holder along with pauseAllPlayers. Changing stickers or
 * replyCommentId rebinds every row. Adding or removing a single comment also inserts or removes
 * its divider and updates the description's comment count.
 */
package ru.dalmenix.search2.activities.feeds.post.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import im.ene.toro.helper.ToroPlayerHelper as PlayerHelper
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.CountValueBinder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.CommentHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.DescriptionHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.DividerHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.EmptyCommentsHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.GifHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.PhotoHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.SpaceHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.TextHolder
import ru.dalmenix.search2.activities.feeds.post.adapter.holders.VideoHolder
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.data.feed.FeedPostData
import ru.dalmenix.search2.data.feed.FeedUserData
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.data.feed.shortcontent.ImgContentPreviewSize

/**
 * The context is used only to load the icons at construction. youTubePlayerManager and orientation
 * are passed unchanged to each VideoHolder.
 */
class PostAdapter(
    context: Context,
    private val youTubePlayerManager: YouTubePlayerManager,
    private val orientation: Int,
    val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only equality between these ids matters, so they need not be sequential (7 comes before 6).
     * Each id must be unique across the nine row classes.
     */
    companion object {
        private const val POST_TEXT_VIEW_TYPE = 0
        private const val POST_PHOTO_VIEW_TYPE = 1
        private const val POST_GIF_VIEW_TYPE = 2
        private const val POST_VIDEO_VIEW_TYPE = 3
        private const val DESCRIPTION_VIEW_TYPE = 4
        private const val COMMENTARY_VIEW_TYPE = 5
        private const val POST_EMPTY_COMMENT_VIEW_TYPE = 7
        private const val SPACE_VIEW_TYPE = 6
        private const val DIVIDER_VIEW_TYPE = 8
    }

    /**
     * Every row is rebound because CommentHolder receives the sticker list in bind.
     */
    var stickers: List<StickerData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    lateinit var replyCommentData: PostCommentData
    /**
     * 0 means no reply is in progress, and the reply click listener relies on that value to decide
     * between starting and cancelling a reply. The setter rebinds every row so each CommentHolder
     * sees the new id.
     */
    var replyCommentId = 0L
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These are loaded once and shared by every DescriptionHolder; getDrawable returns a nullable
     * Drawable.
     */
    private val likeActiveIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_orange)
    private val likeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_like_dark_80)
    private val dislikeActiveIcon =
        ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80_active)
    private val dislikeIcon = ContextCompat.getDrawable(context, R.drawable.icn_sm_dislike_dark_80)

    /**
     * Each pair holds a player helper and an ImageView. Both are weak, so the list does not keep
     * them reachable. Collected entries read as null and are skipped, but they stay in the list
     * until clearWeakPlayers.
     */
    private val playerHelpers = arrayListOf<Pair<WeakReference<PlayerHelper>, WeakReference<ImageView>>>()
    private val countValueBinder = CountValueBinder()

    /**
     * Runs the delayed comment rebinds on the main thread; stopHandler cancels them.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Passed to gif and video holders as a lambda. For each helper that is still alive and
     * playing, it pauses the helper and makes the paired ImageView visible again.
     */
    private fun pauseAllPlayers() {
        playerHelpers.forEach {
            val helper  = it.first.get()
            if (helper != null) {

                if (helper.isPlaying()) {
                    it.first.get()?.pause()
                    it.second.get()?.isVisible = true
                }
            }
        }
    }

    class TextData(
        val text: String
    )

    class PhotoData(
        val imgPreview: String,
        val firstImgSize: ImgContentPreviewSize? = null
    )

    class GifData(
        val content: FeedShortContentObject,
        val firstImgSize: ImgContentPreviewSize? = null
    )

    class VideoData(
        val youtubeVideoId: String,
        val imgPreview: String,
        val firstImgSize: ImgContentPreviewSize? = null
    )

    class DescriptionData(val post: FeedPostData, val user: FeedUserData)

    class CommentData(val comment: PostCommentData)

    /**
     * Marker classes: only their type matters, because their holders are never bound.
     */
    class EmptyCommentData

    /**
     * The default height of 8 is passed to SpaceHolder as is.
     */
    class SpaceData(val height: Int = 8)

    class DividerData

    /**
     * onAdapterDataChanged receives the adapter's own mutable items list, not a copy. It is called
     * after addData and removeDataAt, but not after clearData.
     */
    interface Callback {
        fun openImageInFullscreen(photoData: PhotoData)
        fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?)
        fun onLikeClick(postId: Long)
        fun onDislikeClick(postId: Long)
        fun onUserClick(userId: Long)
        fun onThemeClick(interestId: Int, interest: String)
        fun onCommentClick(data: PostCommentData)
        fun onCommentLongClick(data: PostCommentData)
        fun onReplyCommentClick(data: PostCommentData)
        fun onCancelReplyCommentClick()
        fun onAdapterDataChanged(items: List<Any>)
    }


    /**
     * Every element must be one of the nine row classes, otherwise getItemViewType throws.
     */
    var items = arrayListOf<Any>()
        private set

    /**
     * The inserted range starts at the old size: with 5 existing rows and 3 new ones, positions 5
     * to 7 are announced. Unlike the single-item addData, this adds no dividers and leaves
     * commentCount unchanged.
     */
    fun addData(items: List<Any>) {
        this.items.addAll(items)
        notifyItemRangeInserted(this.items.size - items.size, items.size)
        callback.onAdapterDataChanged(this.items)
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Only drops the references; nothing is paused.
     */
    fun clearWeakPlayers() {
        playerHelpers.clear()
    }

    /**
     * Returns the first live, playing helper in insertion order, or null if none is playing.
     */
    fun getCurrentPlayingHelper(): PlayerHelper? {
        playerHelpers.forEach {
            val helper  = it.first.get()
            if (helper != null) {

                if (helper.isPlaying()) {
                    return it.first.get()
                }
            }
        }
        return null
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Any other class, not just null, ends in IllegalStateException.
        return when (val it = items[position]) {
            is TextData -> POST_TEXT_VIEW_TYPE
            is PhotoData -> POST_PHOTO_VIEW_TYPE
            is GifData -> POST_GIF_VIEW_TYPE
            is VideoData -> POST_VIDEO_VIEW_TYPE
            is DescriptionData -> DESCRIPTION_VIEW_TYPE
            is CommentData -> COMMENTARY_VIEW_TYPE
            is EmptyCommentData -> POST_EMPTY_COMMENT_VIEW_TYPE
            is SpaceData -> SPACE_VIEW_TYPE
            is DividerData -> DIVIDER_VIEW_TYPE
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    /**
     * EmptyCommentsHolder and DividerHolder have no bind call. The casts hold because the view
     * type and the row come from the same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        if (holder is CommentHolder) {
            holder.bind(data as CommentData, replyCommentId, stickers)
        } else if (holder is TextHolder) {
            holder.bind(data as TextData)
        } else if (holder is PhotoHolder) {
            holder.bind(data as PhotoData)
        } else if (holder is GifHolder) {
            holder.bind(data as GifData)
        } else if (holder is VideoHolder) {
            holder.bind(data as VideoData)
        } else if (holder is DescriptionHolder) {
            holder.bind(data as DescriptionData)
        } else if (holder is SpaceHolder) {
            holder.bind(data as SpaceData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            POST_TEXT_VIEW_TYPE -> {
                TextHolder(parent)
            }
            POST_PHOTO_VIEW_TYPE -> {
                PhotoHolder(parent, callback)
            }
            POST_GIF_VIEW_TYPE -> {
                GifHolder(parent, playerHelpers) { pauseAllPlayers() }
            }
            POST_VIDEO_VIEW_TYPE -> {
                VideoHolder(parent, callback, youTubePlayerManager, playerHelpers, orientation) {
                    pauseAllPlayers()
                }
            }
            DESCRIPTION_VIEW_TYPE -> {
                DescriptionHolder(
                    parent,
                    callback,
                    countValueBinder,
                    likeActiveIcon,
                    likeIcon,
                    dislikeActiveIcon,
                    dislikeIcon
                )
            }
            COMMENTARY_VIEW_TYPE -> {
                // Each new CommentHolder schedules a notifyItemChanged 100 ms later for its
                // position at that moment. If the holder is no longer attached to a row by then,
                // NO_POSITION is returned and nothing happens. A pending runnable keeps the holder
                // reachable until it runs or stopHandler is called.
                val holder = CommentHolder(parent, callback)
                // Rebinds the comment shortly after the holder has been created
                val runnable = object : Runnable {
                    override fun run() {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            notifyItemChanged(position)
                        }
                    }
                }
                handler.postDelayed(runnable, 100)
                // With no reply in progress, the host is asked to start a reply to this holder's
                // comment. Otherwise the id is reset to 0, which rebinds all rows through the
                // setter, and the host is told the reply was cancelled.
                holder.profileItemWidget.setOnReplyClickListener {
                    if (replyCommentId == 0L) {
                        callback.onReplyCommentClick(holder.data.comment)
                    } else {
                        replyCommentId = 0L
                        callback.onCancelReplyCommentClick()
                    }
                }
                // This branch returns directly rather than yielding a value from the when.
                return holder
            }
            POST_EMPTY_COMMENT_VIEW_TYPE -> {
                EmptyCommentsHolder(parent)
            }
            SPACE_VIEW_TYPE -> {
                SpaceHolder(parent)
            }
            DIVIDER_VIEW_TYPE -> {
                DividerHolder(parent)
            }
            else -> {
                throw IllegalStateException("no such view type")
            }
        }
    }

    /**
     * An out-of-range index throws from removeAt. Example: [Desc, C1, Div, C2, Div] with
     * removeDataAt(1) removes C1, then removes whatever now sits at index 1 (the divider), giving
     * [Desc, C2, Div]. The description's count is then decremented and that row is rebound.
     */
    fun removeDataAt(index: Int) {
        val removedItem = items.removeAt(index)
        notifyItemRemoved(index)
        if (removedItem is CommentData) {
            if (index < items.size) {
               items.removeAt(index)
                notifyItemRemoved(index)
            }
            val descriptionData = items.find { it is DescriptionData } as? DescriptionData
            descriptionData?.let {
                it.post.commentCount--
            }
            val descriptionIndex = items.indexOfFirst { it is DescriptionData }
            if (descriptionIndex > -1) {
                notifyItemChanged(descriptionIndex)
            }
        }
        callback.onAdapterDataChanged(items)
    }

    /**
     * Call this when the list is torn down, so that queued comment rebinds do not fire afterwards.
     */
    fun stopHandler () {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A negative position is ignored, and a position above size throws. Example: [Desc, Space]
     * with addData(comment, 1) gives [Desc, C, Div, Space], increments commentCount and rebinds
     * the description row.
     */
    fun addData(item: Any, position: Int = items.size) {
        if (position < 0) {
            return
        }
        items.add(position, item)
        notifyItemInserted(position)
        if (item is CommentData) {
            items.add(position + 1, DividerData())
            notifyItemInserted(position + 1)
            val descriptionData = items.find { it is DescriptionData } as? DescriptionData
            descriptionData?.let {
                it.post.commentCount++
            }
            val descriptionIndex = items.indexOfFirst { it is DescriptionData }
            if (descriptionIndex > -1) {
                notifyItemChanged(descriptionIndex)
            }
        }
        callback.onAdapterDataChanged(items)
    }
}
