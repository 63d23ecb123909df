/*
 * Binds one feed post into an inflated item_feed row and also serves as the Toro player for that
 * post's YouTube video or GIF. bind fills the views through a fixed series of bind helpers.
 * bindContent sets hasVideo and hasGif, and those flags decide which player every ToroPlayer
 * override works with. Player helpers are created lazily in initialize and added to the shared
 * playerHelpers list, each paired with the play button to show again on pause. pauseAllPlayers
 * walks that list so a tap starts one item only, and release removes this holder's entries. Click
 * handlers read the feed field at click time, so bind must run before any click.
 */
package ru.dalmenix.search2.activities.feeds

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.feeds.post.CountValueBinder
import ru.dalmenix.search2.activities.feeds.utils.TextViewUtils
import ru.dalmenix.search2.activities.feeds.utils.ViewUtil
import app.feed.setAspectRatioFromPreview
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.PostModeratedStatus
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.structures.feed.shortcontent.ShortContentType
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search2.widgets.TaborUserNameText

/**
 * The playerHelpers list is passed in and changed here by adding and removing entries, so every
 * holder given the same list sees the others' helpers. orientation is read once, in the video play
 * button's click handler.
 */
class FeedViewHolder(
    parent: ViewGroup?,
    private val playerHelpers: ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>,
    private val youTubeManager: YouTubePlayerManager,
    private val callback: FeedCallback,
    favoritesCallback: FeedFavoritesCallback?,
    private val myFeedsCallback: MyFeedsCallback?,
    private val likeActiveIcon: Drawable?,
    private val likeIcon: Drawable?,
    private val dislikeActiveIcon: Drawable?,
    private val dislikeIcon: Drawable?,
    private val countValueBinder: CountValueBinder,
    private val orientation: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent?.context)
        .inflate(R.layout.item_feed, parent, false)
), ToroPlayer {

    /**
     * Wraps the preview; its click handler pauses a playing GIF or otherwise opens the post.
     */
    private val vgImage: AspectRatioFrameLayout = itemView.findViewById(R.id.vgImage)

    private val ivImage: TaborImageView = itemView.findViewById(R.id.ivImage)
    private val ivPlayVideo: ImageView = itemView.findViewById(R.id.ivPlayVideo)
    private val ivPlayGif: ImageView = itemView.findViewById(R.id.ivPlayGif)
    private val tvText: TextView = itemView.findViewById(R.id.tvText)
    private val tvRating: TextView = itemView.findViewById(R.id.tvRating)
    private val tvCommentCount: TextView = itemView.findViewById(R.id.tvCommentCount)
    private val tvUserName: TaborUserNameText = itemView.findViewById(R.id.tvUserName)
    private val tvUnknownName: TextView = itemView.findViewById(R.id.tvUnknownName)
    private val tvDateTime: TaborRelativeDateTimeView = itemView.findViewById(R.id.tvDateTime)
    private val tvInterest: TextView = itemView.findViewById(R.id.tvInterest)
    private val itemMenu: View = itemView.findViewById(R.id.itemMenu)

    private val tvLike: TextView = itemView.findViewById(R.id.tvLike)
    private val tvNoLike: AppCompatTextView = itemView.findViewById(R.id.tvNoLike)

    private val vgReadMore: ViewGroup = itemView.findViewById(R.id.vgReadMore)
    private val vSpaceInsteadReadMore: View = itemView.findViewById(R.id.vSpaceInsteadReadMore)

    private val vgIsInFavorites: ViewGroup = itemView.findViewById(R.id.vgIsInFavorites)

    private val gifPlayerView: PlayerView = itemView.findViewById(R.id.gifPlayerView)
    private val youTubePlayerView: ViewGroup = itemView.findViewById(R.id.youTubePlayerView)
    private val vgSelectableNotImage: ViewGroup = itemView.findViewById(R.id.vgSelectableNotImage)
    private val vProgress: View = itemView.findViewById(R.id.vProgress)
    private val vgModerated: ViewGroup = itemView.findViewById(R.id.vgModerated)
    private val tvModerated: TextView = itemView.findViewById(R.id.tvModerated)

    private val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
    private val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)

    private val adsCard: ViewGroup = itemView.findViewById(R.id.adsCard)

    /**
     * Obtained from youTubeManager in initYouTube for video posts; stays null if the manager
     * returns none, and is cleared in release.
     */
    private var youTubeHelper: YouTubePlayerHelper? = null
    /**
     * Created once in initGif and reused until release releases it and sets it to null.
     */
    private var gifHelper: ExoPlayerViewHelper? = null

    /**
     * Kept so release can detach it from gifHelper before that helper is released.
     */
    private var gifListener: ToroPlayer.EventListener? = null

    private val ads: NativeAdsRepository by ServiceDelegate(NativeAdsRepository::class.java)

    /**
     * Set by bind or bindLikesWithRatingOnly; a click handled before either runs throws because
     * the property is not yet initialized.
     */
    private lateinit var feed: FeedListData

    private val imageTarget: TaborImageViewTarget = TaborImageViewTarget(ivImage)

    /**
     * Both are reset at the start of every bindContent, and at most one becomes true because the
     * when branch picks a single content type.
     */
    private var hasVideo = false
    private var hasGif = false

    init {
        vgSelectableNotImage.setOnClickListener {
            callback.onPostClick(feed)
        }

        ivImage.setOnClickListener {
            callback.onPostClick(feed)
        }
        ivImage.setCornerRadius(0f)

        tvLike.setOnClickListener {
            callback.onLikeClick(feed.post.id)
        }

        tvNoLike.setOnClickListener {
            callback.onDislikeClick(feed.post.id)
        }

        tvUserName.setOnClickListener {
            callback.onUserClick(feed.user.id)
        }

        // Without a favorites callback the icon gets no click listener at all.
        favoritesCallback?.let {
            vgIsInFavorites.setOnClickListener { onFavoriteIconClick(favoritesCallback, this, it) }
        }

        // Edit and delete only react on screens that supply a MyFeedsCallback.
        myFeedsCallback?.let {
            ivEdit.setOnClickListener { onEditIconClick(myFeedsCallback, this, it) }
            ivDelete.setOnClickListener { onDeleteIconClick(myFeedsCallback, this, it) }
        }

        // In landscape the current youTubeHelper, possibly null, goes to the callback for full
        // screen. In portrait the video starts in place only when the row is fully visible, and
        // other players are paused first.
        ivPlayVideo.setOnClickListener {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                callback.openYoutubeInFullscreen(youTubeHelper)
            } else {
                if (isFullyVisible) {
                    pauseAllPlayers()

                    // The player view is shown and the preview and button are hidden before play,
                    // so the video is not covered by them.
                    youTubePlayerView.visibility = View.VISIBLE
                    ivImage.visibility = View.GONE
                    ivPlayVideo.visibility = View.GONE

                    youTubeHelper?.play()
                }
            }
        }

        // Unlike the video button, this one has no visibility check: any tap pauses other players
        // and starts the GIF.
        ivPlayGif.setOnClickListener {
            pauseAllPlayers()

            gifPlayerView.visibility = View.VISIBLE
            ivPlayGif.visibility = View.GONE

            gifHelper?.play()
        }

        // If the GIF is playing, the tap pauses it and shows its play button again; if the GIF is
        // paused, the post opens. With no gifHelper, as on video or image posts, the tap does
        // nothing.
        vgImage.setOnClickListener {
            val helper = gifHelper
            if (helper != null) {
                if (helper.isPlaying) {
                    helper.pause()
                    ivPlayGif.visibility = View.VISIBLE
                } else {
                    callback.onPostClick(feed)
                }
            }
        }

        itemMenu.setOnClickListener {
            callback.onItemMenu(feed)
        }

        // Replaces the layout id with a generated one, so each inflated row's YouTube container
        // has a different id.
        youTubePlayerView.id = ViewUtil.generateViewId()
    }

    /**
     * A Gender.Unknown author is shown as the placeholder name view, and the clickable username
     * view is hidden.
     */
    private fun bindAuthor() {
        if (feed.user.gender != Gender.Unknown) {
            tvUserName.setUserName(feed.user.username, null)
            tvUserName.visibility = View.VISIBLE
            tvUnknownName.visibility = View.GONE
        } else {
            tvUserName.visibility = View.GONE
            tvUnknownName.visibility = View.VISIBLE
        }
    }

    /**
     * A count of zero or less hides the view rather than showing a number.
     */
    private fun bindCommentCount() {
        if (feed.post.commentCount > 0) {
            tvCommentCount.text = countValueBinder.setCountValue(feed.post.commentCount)
            tvCommentCount.visibility = View.VISIBLE
        } else {
            tvCommentCount.visibility = View.GONE
        }
    }

    /**
     * The play buttons and flags are reset first because a recycled holder may still show the
     * previous post's media state.
     */
    private fun bindContent() {
        ivPlayGif.visibility = View.GONE
        ivPlayVideo.visibility = View.GONE

        hasVideo = false
        hasGif = false

        val content = feed.shortContent.content

        if (content == null) {
            vgImage.visibility = View.GONE
        } else {
            vgImage.visibility = View.VISIBLE

            // The frame takes its aspect ratio from the preview size before the image loads, so
            // the row is sized ahead of the image.
            vgImage.setAspectRatioFromPreview(content.size)

            imageTarget.loadUrl(content.imgPreview)

            // Both player views are hidden, and then only the one matching the content type is
            // shown again, under its play button.
            youTubePlayerView.visibility = View.GONE
            gifPlayerView.visibility = View.GONE

            // Any other content type leaves just the static preview, with no play button and both
            // flags false.
            when (content.type) {
                ShortContentType.VIDEO -> {
                    hasVideo = true
                    ivPlayVideo.visibility = View.VISIBLE
                    youTubePlayerView.visibility = View.VISIBLE
                }
                ShortContentType.GIF -> {
                    hasGif = true
                    ivPlayGif.visibility = View.VISIBLE
                    gifPlayerView.visibility = View.VISIBLE
                }
                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * When active, the like icon's tint is cleared so the active drawable keeps its own colours;
     * the active dislike icon is instead tinted with the normal text colour.
     */
    private fun bindLikesDislikes() {
        if (feed.post.isLikedByMe) {
            TextViewCompat.setCompoundDrawableTintList(tvLike, null)
            tvLike.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorPrimarySecond
                )
            )
            TextViewUtils.setDrawableLeft(tvLike, likeActiveIcon)
        } else {
            TextViewCompat.setCompoundDrawableTintList(
                tvLike,
                ContextCompat.getColorStateList(itemView.context, R.color.tabor_feed_text_inactive)
            )
            tvLike.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.tabor_feed_text_inactive
                )
            )
            TextViewUtils.setDrawableLeft(tvLike, likeIcon)
        }

        if (feed.post.isDislikedByMe) {
            TextViewCompat.setCompoundDrawableTintList(
                tvNoLike,
                ContextCompat.getColorStateList(itemView.context, R.color.tabor_feed_text)
            )
            tvNoLike.setTextColor(ContextCompat.getColor(itemView.context, R.color.tabor_feed_text))
            TextViewUtils.setDrawableLeft(tvNoLike, dislikeActiveIcon)
        } else {
            TextViewCompat.setCompoundDrawableTintList(
                tvNoLike,
                ContextCompat.getColorStateList(itemView.context, R.color.tabor_feed_text_inactive)
            )
            tvNoLike.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.tabor_feed_text_inactive
                )
            )
            TextViewUtils.setDrawableLeft(tvNoLike, dislikeIcon)
        }
    }

    /**
     * The banner shows only when a MyFeedsCallback exists and the post is either not public or
     * public but not yet MODERATED. Example: PUBLIC with CHECK shows it, PUBLIC with MODERATED
     * hides it, and a non-public MODERATED post shows it.
     */
    private fun bindModerated() {
        vgModerated.visibility = if (
            myFeedsCallback != null && (feed.post.postType == PostType.PUBLIC && feed.post.moderated != PostModeratedStatus.MODERATED
            || feed.post.postType != PostType.PUBLIC)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val context = itemView.context

        // The text and colours are set even when the banner is hidden. A MODERATED post can only
        // reach a visible banner when it is non-public, which is why that branch uses the private
        // label.
        when (feed.post.moderated) {
            PostModeratedStatus.BLOCKED -> {
                vgModerated.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundRed))
                tvModerated.text = context.getString(R.string.feeds_post_blocked)
                tvModerated.setTextColor(ContextCompat.getColor(context, R.color.taborRed))
            }
            PostModeratedStatus.CHECK -> {
                vgModerated.background = null
                tvModerated.text = context.getString(R.string.feeds_post_check)
                tvModerated.setTextColor(ContextCompat.getColor(context, R.color.taborRed))
            }
            PostModeratedStatus.MODERATED -> {
                vgModerated.background = null
                tvModerated.text = context.getString(R.string.feeds_post_private)
                tvModerated.setTextColor(ContextCompat.getColor(context, R.color.taborGreenTextColor))
            }
        }
    }

    /**
     * A negative rating is red, and zero or positive is green; for example -3 is red and 0 is
     * green. The number is formatted by countValueBinder.
     */
    private fun bindRating() {
        val rating = feed.post.rating
        if (rating < 0) {
            tvRating.setTextColor(ContextCompat.getColor(tvRating.context, R.color.taborRedTextColor))
        } else {
            tvRating.setTextColor(ContextCompat.getColor(tvRating.context, R.color.taborGreenTextColor))
        }
        tvRating.text = countValueBinder.setCountValue(rating)
    }

    /**
     * The spacer takes the read-more block's place, so the row's bottom spacing stays when there
     * is nothing more to read.
     */
    private fun bindReadMore() {
        if (feed.post.readMore) {
            vgReadMore.visibility = View.VISIBLE
            vSpaceInsteadReadMore.visibility = View.GONE
        } else {
            vgReadMore.visibility = View.GONE
            vSpaceInsteadReadMore.visibility = View.VISIBLE
        }
    }

    /**
     * bodyText is a list of lines joined by newlines; for example ["a", "b"] becomes "a\nb". A
     * null or empty list hides the view.
     */
    private fun bindText() {
        val bodyText = feed.shortContent.bodyText

        if (!bodyText.isNullOrEmpty()) {
            tvText.visibility = View.VISIBLE
            tvText.text = bodyText.joinToString("\n")
        } else {
            tvText.visibility = View.GONE
        }
    }

    /**
     * The helper is built from the content's mp4 address only when none exists, but initialize
     * runs on every call with the given container and playback info.
     */
    private fun initGif(container: Container, playbackInfo: PlaybackInfo) {
        if (gifHelper == null) {
            gifHelper = ExoPlayerViewHelper(
                this,
                Uri.parse(feed.shortContent.content?.mp4.orEmpty()),
                null
            )

            // Registers the helper with ivPlayGif, so pauseAllPlayers can pause this GIF from
            // another row and show its button again.
            playerHelpers.add(
                Pair(
                    WeakReference(gifHelper as ToroPlayerHelper),
                    WeakReference(ivPlayGif)
                )
            )
        }

        // The listener is attached before initialize, so it receives the first buffering and
        // playing events.
        initGifListener(container, playbackInfo)
        gifHelper!!.initialize(container, playbackInfo)
    }

    /**
     * Builds the listener only once per helper. Its onCompleted keeps the container and playback
     * info passed on that first call.
     */
    private fun initGifListener(
        container: Container,
        playbackInfo: PlaybackInfo
    ) {
        if (gifListener == null) {
            gifListener = object : ToroPlayer.EventListener {

                override fun onPaused() {
                }

                // Playback has begun, so the progress view and the preview image covering the
                // player are hidden.
                override fun onPlaying() {
                    vProgress.visibility = View.GONE
                    ivImage.visibility = View.GONE
                }

                override fun onFirstFrameRendered() {
                }

                // Restart the gif from the beginning once it has finished
                override fun onCompleted() {
                    // release() clears gifHelper and gifListener, so initGif builds a fresh helper
                    // and listener. It reuses the container captured when this listener was first
                    // made and starts from a fresh PlaybackInfo.
                    release()
                    initGif(container, PlaybackInfo())
                }

                override fun onBuffering() {
                    vProgress.visibility = View.VISIBLE
                }
            }

            // Attached to the current helper; because release clears both fields, each new helper
            // gets its own new listener.
            gifHelper!!.addPlayerEventListener(gifListener!!)
        }
    }

    /**
     * The manager may return no helper; only a non-null helper is registered in playerHelpers, and
     * a null one makes initialize a no-op.
     */
    private fun initYouTube(container: Container, playbackInfo: PlaybackInfo) {
        if (youTubeHelper == null) {
            youTubeHelper = youTubeManager.obtainHelper(
                this,
                feed.shortContent.content?.getYoutubeVideoId().orEmpty()
            )

            if (youTubeHelper != null) {
                playerHelpers.add(
                    Pair(
                        WeakReference(youTubeHelper),
                        WeakReference(ivPlayVideo)
                    )
                )
            }
        }

        youTubeHelper?.initialize(container, playbackInfo)
    }

    /**
     * Requires at least 0.999 of the ratio from ToroUtil.visibleAreaOffset, so a row that is fully
     * visible except for rounding still counts as fully visible.
     */
    private val isFullyVisible get() = ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.999

    /**
     * Skips entries whose helper has been collected and pauses only helpers that are playing,
     * including this holder's own. Each paused helper's paired button is shown again. Stale
     * entries stay in the list until a release removes them.
     */
    private fun pauseAllPlayers() {
        for (i in 0 until playerHelpers.size) {
            val pair = playerHelpers[i]
            val helper = pair.first.get()
            if (helper?.isPlaying == true) {
                pair.first.get()?.pause()
                pair.second.get()?.visibility = View.VISIBLE
            }
        }
    }

    private fun showAds(value: Boolean) {
        // Old ad views are removed first, because a recycled holder may still hold the ad from its
        // previous position.
        adsCard.removeAllViews()

        if (value) {
            val adsDelegate = ads.fetchAd(NativeAdsRepository.UnitType.Feed)

            if (adsDelegate != null) {
                // No view is made when the ad has nothing to show; the card then stays hidden.
                val adsView = adsDelegate.createView(adsCard.context, NativeAdsRepository.SizeType.Large)

                if (adsView != null) adsCard.addView(adsView)
            }

            adsCard.isVisible = adsCard.childCount > 0
        } else {
            adsCard.visibility = View.GONE
        }
    }

    /**
     * Video takes precedence; a post with neither flag shows no button.
     */
    private fun showPlayBtn() {
        if (hasVideo) {
            ivPlayVideo.visibility = View.VISIBLE
        } else if (hasGif) {
            ivPlayGif.visibility = View.VISIBLE
        }
    }

    /**
     * bindContent sets the flags that the ToroPlayer overrides later read, so it must run on every
     * bind before the container initializes this player.
     */
    fun bind(feed: FeedListData, needShowFavoriteIcon: Boolean) {
        this.feed = feed

        vgIsInFavorites.visibility = if (needShowFavoriteIcon) View.VISIBLE else View.GONE

        feed.post.putDate?.let { putDate ->
            tvDateTime.setDateTime(putDate)
        }
        tvInterest.text = feed.post.interest

        bindRating()
        bindText()
        bindContent()
        bindReadMore()
        bindAuthor()
        bindLikesDislikes()
        bindModerated()
        bindCommentCount()

        // An ad slot at position 6 and then every 20 items
        showAds((adapterPosition - 6) % 20 == 0)
    }

    /**
     * Refreshes only the like state and the rating, for example after a like or dislike, and
     * leaves media, players and ads untouched.
     */
    fun bindLikesWithRatingOnly(feed: FeedListData) {
        this.feed = feed
        bindLikesDislikes()
        bindRating()
    }

    /**
     * Returns a new default PlaybackInfo when the matching helper does not exist yet.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return if (hasVideo) {
            youTubeHelper?.latestPlaybackInfo ?: PlaybackInfo()
        } else {
            gifHelper?.latestPlaybackInfo ?: PlaybackInfo()
        }
    }

    /**
     * Uses the adapter position as the order among players in the container.
     */
    override fun getPlayerOrder(): Int {
        return adapterPosition
    }

    /**
     * Image-only posts also return the GIF view, because only hasVideo is checked.
     */
    override fun getPlayerView(): View {
        return if (hasVideo) {
            youTubePlayerView
        } else {
            gifPlayerView
        }
    }

    /**
     * The preview is shown again so it covers the player until onPlaying hides it for a GIF.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (hasVideo) {
            initYouTube(container, playbackInfo)
        } else if (hasGif) {
            initGif(container, playbackInfo)
        }

        ivImage.visibility = View.VISIBLE
    }

    override fun isPlaying(): Boolean {
        return if (hasVideo) {
            youTubeHelper?.isPlaying ?: false
        } else {
            gifHelper?.isPlaying ?: false
        }
    }

    /**
     * Pauses whichever helpers exist, then restores the preview and the matching play button.
     */
    override fun pause() {
        youTubeHelper?.pause()
        gifHelper?.pause()

        ivImage.visibility = View.VISIBLE

        showPlayBtn()
    }

    /**
     * Playback is only started by the play button click handlers, never by this method.
     */
    override fun play() {
        //not need
    }

    /**
     * removeAll must run before the fields are set to null, because it matches entries by identity
     * against gifHelper and youTubeHelper. It also drops entries whose helper was collected.
     */
    override fun release() {
        playerHelpers.removeAll { pair ->
            val helper = pair.first.get()
            helper == null || helper === gifHelper || helper === youTubeHelper
        }

        ivImage.visibility = View.VISIBLE

        showPlayBtn()

        youTubeManager.releaseHelper(this)
        youTubeHelper = null

        // The listener is removed before the helper is released, so events from the released
        // player do not reach it.
        if (gifListener != null) {
            gifHelper?.removePlayerEventListener(gifListener!!)
            gifListener = null
        }

        gifHelper?.release()
        gifHelper = null

    }

    /**
     * A video is only offered for play when fully visible; GIFs and image posts always answer
     * true.
     */
    override fun wantsToPlay(): Boolean {
        return if (hasVideo) {
            isFullyVisible
        } else {
            true
        }
    }

    companion object {
        /**
         * These helpers read holder.feed at click time, so they act on the post bound last.
         */
        private fun onEditIconClick(callback: MyFeedsCallback, holder: FeedViewHolder, view: View) {
            callback.onEditPostClick(holder.feed)
        }

        private fun onDeleteIconClick(callback: MyFeedsCallback, holder: FeedViewHolder, view: View) {
            // The second argument is true for every status except BLOCKED.
            callback.onDeletePostClick(holder.feed.post.id, holder.feed.post.moderated != PostModeratedStatus.BLOCKED)
        }

        private fun onFavoriteIconClick(callback: FeedFavoritesCallback, holder: FeedViewHolder, view: View) {
            callback.onFavoriteClick(holder.feed.post.id)
        }
    }
}
