/*
 * Drives a RecyclerView that shows one post with its comments, from a flat list of item wrappers
 * in `items`. Each wrapper class maps to a view type number, that number picks a holder, and the
 * holder is bound from the wrapper. appendItems, insertComment and removeItem each change the
 * list, report the exact changed range to the RecyclerView and then pass the whole list to
 * callbacks.updateBackground. Adding or removing a comment also changes the comment count of the
 * first FeedPostItem and refreshes that row. GIF and video holders share videoPlayers so
 * resetPreviews can pause them, while comment rows redraw on a main-thread timer;
 * selectedCommentId, with 0 meaning none, marks the comment shown in reply state.
 */
package app.feed.comments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.ViewTint
import app.feed.post.CountFormatter
import app.feed.post.PostFragment
import app.feed.setAspectRatioFromPreview
import app.views.click.CommentViewHolder
import app.views.click.LoadingViewHolder
import app.views.click.PlaceholderViewHolder
import app.views.click.PostDescriptionViewHolder
import app.views.click.PostGifViewHolder
import app.views.click.PostPhotoViewHolder
import app.views.click.SpaceViewHolder
import app.views.click.TextViewHolder
import app.views.click.VideoViewHolder
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import im.ene.toro.helper.ToroPlayerHelper
import mint.dating.R
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.feed.FeedPostData
import ru.dalmenix.search2.data.feed.FeedUserData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.data.feed.shortcontent.ImgContentPreviewSize
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The constructor's host and mode are only handed on to each VideoViewHolder, and callbacks serves
 * both as the holders' listener and as the target of updateBackground and the reply actions.
 */
class PostCommentsAdapter(
        context: Context,
        val host: HelperFactory,
        val mode: Int,
        val callbacks: PostFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TextItem(val text: String)

    class ImageItem(val url: String, val previewSize: ImgContentPreviewSize?)

    class ShortContentItem(val content: FeedShortContentObject, val previewSize: ImgContentPreviewSize?)

    class VideoItem(val videoUrl: String, val imageUrl: String, val previewSize: ImgContentPreviewSize?)

    class FeedPostItem(val post: FeedPostData, val user: FeedUserData)

    class CommentItem(val comment: PostCommentData)

    class EmptyCommentsItem

    class DividerItem

    /**
     * The height is in dp and is turned into pixels when bound. For example, the default 8 at
     * density 2.5 gives a minimum height of 20 px.
     */
    class SpacerItem(val height: Int = 8)

    /**
     * One main-looper handler is shared by the redraw loops of all comment rows, so
     * removeCallbacks must always be given the same Runnable that a row posted.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * These four drawables are loaded once here and the same instances are handed to every
     * PostDescriptionViewHolder.
     */
    val likeActiveIcon = context.getDrawable(R.drawable.icn_sm_like_orange)
    val likeIcon = context.getDrawable(R.drawable.icn_sm_like_dark_80)
    val dislikeActiveIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80_active)
    val dislikeIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80)

    val items: ArrayList<Any> = ArrayList()
    /**
     * Each pair holds a player helper and its thumbnail image, both held weakly. Entries whose
     * helper has been collected are skipped by resetPreviews.
     */
    val videoPlayers = ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>()
    val counter = CountFormatter()
    /**
     * Sticker comments are matched against this list by group id and id. While it is empty, every
     * sticker comment falls back to widget.showAvatar with a null sticker.
     */
    var stickers = emptyList<StickerData>()
    var replyComment: PostCommentData? = null
    /**
     * A comment is drawn in reply state when its id equals this value. CommentActionClickListener
     * sets it back to 0 and rebinds all rows.
     */
    var selectedCommentId: Long = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These numbers must match the cases of onCreateViewHolder. An item of any other class throws
     * here, before a holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is TextItem -> 0
            is ImageItem -> 1
            is ShortContentItem -> 2
            is VideoItem -> 3
            is FeedPostItem -> 4
            is CommentItem -> 5
            is SpacerItem -> 6
            is EmptyCommentsItem -> 7
            is DividerItem -> 8
            else -> throw IllegalStateException("item is null for position = $position")
        }
    }

    /**
     * Only players that are playing right now are paused, and for each of them the paired
     * thumbnail is made visible again. GIF and video holders get this method as a callback.
     */
    fun resetPreviews() {
        for ((first, second) in videoPlayers) {
            val holder = first.get()
            if (holder != null && holder.isPlaying) {
                holder.pause()
                second.get()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The inserted range starts at the old size. For example, with 5 items and 3 appended, rows 5
     * to 7 are reported. An empty list reports a range of 0 rows.
     */
    fun appendItems(items: List<Any>) {
        this.items.addAll(items)
        notifyItemRangeInserted(this.items.size - items.size, items.size)
        callbacks.updateBackground(this.items)
    }

    /**
     * A negative index is ignored, and an index above items.size makes ArrayList.add throw. The
     * comment is always followed by a new divider. For example, at index 3 the comment takes row
     * 3, the divider takes row 4, and the rows that were at 3 and after move down by two.
     */
    fun insertComment(index: Int, item: Any) {
        if (index < 0) {
            return
        }
        items.add(index, item)
        notifyItemInserted(index)

        val position = index + 1
        items.add(position, DividerItem())
        notifyItemInserted(position)

        // The count is raised on the first FeedPostItem only, and that row is rebound so its
        // comment counter shows the new value. With no FeedPostItem in the list, both steps are
        // skipped.
        val feedPost = items.filterIsInstance<FeedPostItem>().firstOrNull()
        feedPost?.post?.commentCount = feedPost?.post?.commentCount?.inc() ?: 1

        val postIndex = items.indexOfFirst { it is FeedPostItem }
        if (postIndex > -1) {
            notifyItemChanged(postIndex)
        }
        callbacks.updateBackground(items)
    }

    /**
     * When a comment is removed, the row that then takes its index is removed too, if one exists.
     * That row is the divider insertComment placed after it. For example, with the comment at 3
     * and the divider at 4, both removals happen at index 3. Other kinds of item remove one row
     * and leave the count alone.
     */
    fun removeItem(index: Int) {
        val item = items.removeAt(index)
        notifyItemRemoved(index)
        if (item is CommentItem) {
            if (index < items.size) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }

            // The count is lowered on the first FeedPostItem and that row is rebound, so it
            // mirrors the increment in insertComment.
            val feedPost = items.filterIsInstance<FeedPostItem>().firstOrNull()
            feedPost?.post?.commentCount = feedPost?.post?.commentCount?.dec() ?: 0

            val postIndex = items.indexOfFirst { it is FeedPostItem }
            if (postIndex > -1) {
                notifyItemChanged(postIndex)
            }
        }
        callbacks.updateBackground(items)
    }

    /**
     * viewType is the number returned by getItemViewType. The GIF and video holders get the shared
     * videoPlayers list and resetPreviews.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TextViewHolder(parent)
            1 -> PostPhotoViewHolder(parent, callbacks)
            2 -> PostGifViewHolder(parent, videoPlayers, this::resetPreviews)
            3 -> VideoViewHolder(parent, callbacks, host, videoPlayers, mode, this::resetPreviews)
            4 -> PostDescriptionViewHolder(parent, callbacks, counter, likeActiveIcon, likeIcon, dislikeActiveIcon, dislikeIcon)
            // Every comment holder runs its own redraw loop while its row is attached.
            5 -> CommentViewHolder(parent, callbacks).also {
                // Keeps the comment widget redrawn every 100 ms
                val redraw = object : Runnable {
                    override fun run() {
                        it.commentWidget.invalidate()
                        handler.postDelayed(this, 100.toLong())
                    }
                }
                // Because the listener lives as long as the holder, a recycled row stops its loop
                // each time it leaves the window and starts it again when it comes back.
                it.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Attaching starts the loop. Each run then schedules the next one.
                        handler.removeCallbacks(redraw)
                        handler.postDelayed(redraw, 100.toLong())
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        handler.removeCallbacks(redraw)
                    }
                })

                // Each comment row's reply click goes through CommentActionClickListener, which
                // reads and clears this adapter's selectedCommentId.
                it.commentWidget.setOnReplyClickListener(CommentActionClickListener(this, it))
            }
            6 -> SpaceViewHolder(parent)
            // The empty-comments and divider rows only inflate a layout. onBindViewHolder has no
            // branch for their holder types, so they are never rebound.
            7 -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post_empty_comments, parent, false))
            8 -> PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post_divider, parent, false))
            else -> throw IllegalStateException("no such view type")
        }
    }

    /**
     * The branch is chosen by holder class and the item is then cast. This holds only while
     * getItemViewType and onCreateViewHolder keep the same pairing of item class and holder;
     * otherwise the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TextViewHolder -> {
                item as TextItem
                holder.textView.text = item.text
            }
            is PostPhotoViewHolder -> {
                item as ImageItem
                holder.photoData = item
                holder.aspectRatioContainer.setAspectRatioFromPreview(item.previewSize)
                holder.photoBinder.loadUrl(item.url)
            }
            is PostGifViewHolder -> {
                item as ShortContentItem
                holder.gifData = item
                holder.playerContainer.setAspectRatioFromPreview(item.previewSize)
                val imgPreview = item.content.imgPreview
                holder.thumbnailBinder.loadUrl(imgPreview)
            }
            is VideoViewHolder -> {
                item as VideoItem
                holder.videoData = item
                holder.playerViewContainer.setAspectRatioFromPreview(item.previewSize)
                holder.thumbnailBinder.loadUrl(item.imageUrl)
            }
            is PostDescriptionViewHolder -> {
                item as FeedPostItem
                val postData = item.post
                val userData = item.user
                holder.descriptionData = item
                // A null avatar URL is passed to the binder as an empty string.
                holder.avatarBinder.loadUrl(userData.avatarUrl ?: "")

                // For Gender.Unknown the user name is hidden and unknownNameText is shown instead.
                if (userData.gender != Gender.Unknown) {
                    holder.userNameText.setUserName(userData.username, null)
                    holder.userNameText.visibility = View.VISIBLE
                    holder.unknownNameText.visibility = View.GONE
                } else {
                    holder.userNameText.visibility = View.GONE
                    holder.unknownNameText.visibility = View.VISIBLE
                }

                val context = holder.itemView.context
                if (postData.isLikedByMe) {
                    TextViewCompat.setCompoundDrawableTintList(holder.likeText, null)
                    holder.likeText.setTextColor(context.getColor(R.color.colorPrimarySecond))
                    ViewTint.setTint(holder.likeText, holder.likeDrawable)
                } else {
                    TextViewCompat.setCompoundDrawableTintList(holder.likeText, ContextCompat.getColorStateList(context, R.color.tabor_feed_description_image_tint_color))
                    holder.likeText.setTextColor(context.getColor(R.color.tabor_feed_description_text_color_2))
                    ViewTint.setTint(holder.likeText, holder.noLikeDrawable)
                }

                if (postData.isDislikedByMe) {
                    holder.noLikeText.setTextColor(context.getColor(R.color.tabor_feed_description_text_color))
                    ViewTint.setTint(holder.noLikeText, holder.watchDrawable)
                } else {
                    holder.noLikeText.setTextColor(context.getColor(R.color.tabor_feed_description_text_color_2))
                    ViewTint.setTint(holder.noLikeText, holder.commentDrawable)
                }

                val rating = postData.rating
                holder.ratingText.apply {
                    // Only a negative rating is shown in red; zero and positive ratings are green.
                    if (rating < 0) {
                        setTextColor(context.getColor(R.color.taborRedTextColor))
                    } else {
                        setTextColor(context.getColor(R.color.taborGreenTextColor))
                    }
                    text = holder.countValueBinder.formatCount(rating)
                }

                holder.commentCountText.text = holder.countValueBinder.formatCount(postData.commentCount)
                postData.putDate?.let { holder.dateTimeView.setDateTime(it) }
                holder.interestText.text = postData.interest
                val totalShows = postData.totalShows
                // UK symbols with a space as the grouping separator turn 1234567 into "1 234 567".
                // The pattern keeps at most two decimals.
                val formatSymbols = DecimalFormatSymbols(Locale.UK)
                formatSymbols.groupingSeparator = ' '
                holder.watchCountText.text = DecimalFormat("#,##0.##", formatSymbols).format(totalShows)
                // The interest line is shown only for PUBLIC posts and is hidden for every other
                // post type.
                if (postData.postType == PostType.PUBLIC) {
                    holder.interestContainer.visibility = View.VISIBLE
                } else {
                    holder.interestContainer.visibility = View.GONE
                }
            }
            is CommentViewHolder -> {
                item as CommentItem
                holder.data = item
                val comment = item.comment
                val widget = holder.commentWidget
                // This check runs on every bind. After selectedCommentId changes,
                // notifyDataSetChanged makes every comment row run it again.
                widget.setReplyState(comment.comment.id == selectedCommentId)

                val userData = comment.user
                holder.widgetBinder.loadUrl(userData.avatar.toSmall())
                widget.bindProfile(userData.name, userData.gender, userData.age, userData.country, userData.city)
                widget.setOnlineStatus(userData.onlineStatus)

                val commentString = comment.comment.taborCommentString
                // When the sticker is found, the binder gets the date and answer name before
                // loadUrl is called with the sticker URL. When it is not found, the avatar path is
                // shown with a null image.
                if (commentString.isSticker()) {
                    val sticker = stickers.firstOrNull { it.groupId == commentString.stickerGroupId && it.id == commentString.stickerId }
                    val putDate = comment.comment.putDate
                    val answerName = commentString.answerName
                    if (sticker != null) {
                        holder.bodyBinder.apply {
                            this.putDate = putDate
                            this.answerName = answerName
                            loadUrl(sticker.url)
                        }
                    } else {
                        widget.showAvatar(null, putDate, answerName)
                    }
                } else {
                    // Text comments pass their text without the answer part, and the answer name
                    // separately, to showDateLine.
                    val textWithoutAnswer = commentString.textWithoutAnswer

                    widget.showDateLine(comment.comment.putDate, textWithoutAnswer, commentString.answerName)
                }

            }
            is SpaceViewHolder -> {
                item as SpacerItem
                val metrics = holder.itemView.resources.displayMetrics
                // The dp height is scaled by screen density and truncated to whole pixels.
                holder.spaceContainer.minimumHeight = (metrics.density * item.height).toInt()
            }
        }
    }

    /**
     * Callback contract for actions on rows of this list. Each method receives the row position, a
     * user id, a comment id or a comment's data.
     */
    interface CommentsActionListener {
        fun onLinkClick(position: Int, link: String)

        fun onUserClick(user: Long)

        fun onDeleteCommentClick(postId: Long)

        fun onImageClick(item: ImageItem)

        fun onReplyClick(parentId: Long)

        fun onCommentEditClick(data: PostCommentData)

        fun onCommentReportClick(data: PostCommentData)

        fun onPostActionClick(playerHelper: YoutubePlayerHelper)
    }
}
