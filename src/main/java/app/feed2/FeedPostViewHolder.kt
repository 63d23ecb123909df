/*
 * Shows one feed post in a list row and lets the list's Toro container drive playback of the
 * post's YouTube video or gif. bind() fills every view from a FeedListData and stores it in feed;
 * the click listeners read feed later and pass it, or its ids, to callback, postActions and
 * moderationListener. initialize() creates the video or gif helper on first use and adds it,
 * paired with its play icon, to the playerHelpers list handed in by the caller. checkVisibility()
 * pauses the playing entries in that list before this row starts a video, and release() removes
 * this row's entries and drops its helpers. bind() must run before any listener or initialize()
 * fires, because feed is lateinit.
 */
package app.feed2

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
import app.feed.IdGenerator
import app.feed.setAspectRatioFromPreview
import app.feed.post.CountFormatter
import app.imagetargets.TaborImageViewBitmapTarget
import app.links.ServiceDelegate
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.utils.TextViewUtils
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
 * The four drawables are the like and dislike icons, on and off. orientation picks what a tap on
 * the video play icon does. playerHelpers is the caller's list, and this holder both adds to it
 * and removes from it.
 */
class FeedPostViewHolder(parent: ViewGroup,
                         private val playerHelpers: ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>,
                         private val youTubeManager: HelperFactory,
                         val callback: FeedActions,
                         postActions: PostActions?,
                         private val moderationListener: FeedPostActions?,
                         private val likedDrawable: Drawable?,
                         private val notLikedDrawable: Drawable?,
                         private val dislikedDrawable: Drawable?,
                         private val notDislikedDrawable: Drawable?,
                         private val countValueBinder: CountFormatter,
                         private val orientation: Int
) : RecyclerView.ViewHolder(
           LayoutInflater.from(parent.context).inflate(R.layout.item_feed, parent, false)
            ), ToroPlayer {

    /**
     * Created in initialize() only for video posts. It stays null until then, so a landscape tap
     * before initialize passes null to attachVideoPlayer.
     */
    private var youTubeHelper: YoutubePlayerHelper? = null
    /**
     * The gif player helper, built by setupGifPlayer() and released and nulled in release().
     */
    @JvmField var toroHelper: ExoPlayerViewHelper? = null
    /**
     * Added to toroHelper once, when it is created, and removed again in release() before the
     * helper is released.
     */
    var helperListener: PlaybackCoverListener? = null
    /**
     * Set by bind() and updateFeed(). Reading it earlier, for example from a click before the
     * first bind, throws UninitializedPropertyAccessException.
     */
    lateinit var feed: FeedListData

    /**
     * bind() resets isVideo and isGif, and at most one of them is then set. They choose which
     * helper isPlaying, getPlayerView, wantsToPlay, initialize and pause act on.
     */
    private var isVideo = false
    private var isGif = false

    private val adsDelegate = ServiceDelegate(NativeAdsRepository::class.java)
    private val ads: NativeAdsRepository by adsDelegate

    private val aspectRatioLayout = itemView.findViewById<AspectRatioFrameLayout>(R.id.vgImage)
    val image: TaborImageView = itemView.findViewById(R.id.ivImage)
    private val playVideoIcon = itemView.findViewById<ImageView>(R.id.ivPlayVideo)
    @JvmField val playGifIcon: ImageView = itemView.findViewById(R.id.ivPlayGif)
    private val text = itemView.findViewById<TextView>(R.id.tvText)
    private val rating = itemView.findViewById<TextView>(R.id.tvRating)
    private val commentCount = itemView.findViewById<TextView>(R.id.tvCommentCount)
    private val userName = itemView.findViewById<TaborUserNameText>(R.id.tvUserName)
    private val unknownName = itemView.findViewById<TextView>(R.id.tvUnknownName)
    private val dateTime = itemView.findViewById<TaborRelativeDateTimeView>(R.id.tvDateTime)
    private val interest = itemView.findViewById<TextView>(R.id.tvInterest)
    private val itemMenu = itemView.findViewById<View>(R.id.itemMenu)
    private val likeButton = itemView.findViewById<TextView>(R.id.tvLike)
    private val noLikeButton = itemView.findViewById<AppCompatTextView>(R.id.tvNoLike)
    private val readMoreContainer = itemView.findViewById<ViewGroup>(R.id.vgReadMore)
    private val spaceInsteadReadMore = itemView.findViewById<View>(R.id.vSpaceInsteadReadMore)
    private val favoritesContainer = itemView.findViewById<ViewGroup>(R.id.vgIsInFavorites)
    @JvmField val gifPlayerView: PlayerView = itemView.findViewById(R.id.gifPlayerView)
    private val youTubePlayerContainer = itemView.findViewById<ViewGroup>(R.id.youTubePlayerView)
    val progressView: View = itemView.findViewById(R.id.vProgress)
    private val moderatedContainer = itemView.findViewById<ViewGroup>(R.id.vgModerated)
    private val moderatedText = itemView.findViewById<TextView>(R.id.tvModerated)
    private val adsCard = itemView.findViewById<ViewGroup>(R.id.adsCard)

    /**
     * Loads the content preview URL into image for each bind.
     */
    private val imageBinder = TaborImageViewBitmapTarget(image)

    init {
        // RecyclerView reports an adapterPosition of -1 while a holder is detached or its item was
        // removed. Every listener here checks for that, so a late tap does not act on stale data.
        val dataClick = View.OnClickListener { view ->
            if (adapterPosition >= 0) {
                callback.onFeedRefreshed(feed)
            }
        }

        itemView.findViewById<ViewGroup>(R.id.vgSelectableNotImage).setOnClickListener(dataClick)

        image.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.onFeedRefreshed(feed)
                }
            }
        )

        // The preview is drawn with square corners.
        image.setCornerRadius(0f)

        likeButton.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.likePost(feed.post.id)
                }
            }
        )
        noLikeButton.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.removeLike(feed.post.id)
                }
            }
        )
        userName.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.openProfile(feed.user.id)
                }
            }
        )

        if (postActions != null) {
            favoritesContainer.setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition >= 0) {
                        postActions.onPostClick(adapterPosition, feed)
                    }
                }
            )
        }

        if (moderationListener != null) {
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition >= 0) {
                        moderationListener.openFeedPost(feed)
                    }
                })
            // The second argument is false for a BLOCKED post and true for CHECK or MODERATED.
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition >= 0) {
                        // A blocked post is deleted without asking first.
                        moderationListener.setPostVisible(feed.post.id, feed.post.moderated != PostModeratedStatus.BLOCKED)
                    }
                })
        }
        playVideoIcon.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    // In landscape the video opens in the big player. In portrait it plays in the
                    // list only when the item is fully visible; otherwise the tap does nothing.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        callback.attachVideoPlayer(youTubeHelper)
                    } else if (wantsToPlay()) {
                        // Pauses every other playing helper in the shared list and shows its icon
                        // again, so only this video plays in the list.
                        checkVisibility()
                        youTubePlayerContainer.visibility = View.VISIBLE
                        image.visibility = View.GONE
                        playVideoIcon.visibility = View.GONE
                        youTubeHelper?.play()
                    }
                }
            }
        )
        playGifIcon.setOnClickListener(VideoPlayClickListener(this))
        aspectRatioLayout.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    // A tap on a playing gif pauses it; any other tap with a gif player opens the
                    // post. Without a gif player the tap is ignored.
                    val helper = toroHelper
                    if (helper != null) {
                        if (helper.isPlaying) {
                            helper.pause()
                            playGifIcon.visibility = View.VISIBLE
                        } else {
                            callback.onFeedRefreshed(feed)
                        }
                    }
                }
            }
        )

        itemMenu.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.onFeedLoaded(feed)
                }
            }
        )

        // Gives each holder's YouTube container its own view id from a shared counter. The
        // compare-and-set loop retries if another thread changed the counter between the read and
        // the write. For example, if the counter holds 0x00FFFFFF, this holder takes that id and
        // the counter is set back to 1.
        val idCounter: AtomicInteger = IdGenerator.nextId
        var generatedId: Int
        do {
            generatedId = idCounter.get()
            var nextId = generatedId + 1
            // wraps around after 0x00FFFFFF
            if (nextId > 0x00FFFFFF) {
                nextId = 1
            }
        } while (!idCounter.compareAndSet(generatedId, nextId))
        youTubePlayerContainer.id = generatedId
    }



    /**
     * Holders are reused for other posts, so every view is set in both directions here. Nothing
     * left over from the previous post may stay visible.
     */
    fun bind(data: FeedListData, isFavorite: Boolean) {
        feed = data
        favoritesContainer.isVisible = isFavorite

        // Without a put date the date view is hidden and its old text is left as it was.
        dateTime.isVisible = data.post.putDate != null
        data.post.putDate?.let { dateTime.setDateTime(it) }
        interest.text = data.post.interest
        updateRating()

        val bodyText = feed.shortContent.bodyText
        if (!bodyText.isNullOrEmpty()) {
            text.isVisible = true
            // The body lines are shown one per line, so ["Hi", "there"] is displayed as
            // "Hi\nthere".
            text.text = bodyText.joinToString("\n")
        } else {
            text.isVisible = false
        }

        // Cleared before the content check, so a post without video or gif content shows no play
        // icon at all.
        playVideoIcon.visibility = View.GONE
        playGifIcon.visibility = View.GONE
        isVideo = false
        isGif = false

        val content = feed.shortContent.content
        if (content == null) {
            aspectRatioLayout.visibility = View.GONE
        } else {
            aspectRatioLayout.visibility = View.VISIBLE

            // The frame's ratio comes from the preview size, so the row gets its height before the
            // image has loaded.
            aspectRatioLayout.setAspectRatioFromPreview(content.size)

            imageBinder.loadUrl(content.imgPreview)

            // Both players are hidden first and then only the one matching the type is shown. Any
            // other content type shows just the preview image.
            youTubePlayerContainer.visibility = View.GONE
            gifPlayerView.visibility = View.GONE
            when (content.type) {
                ShortContentType.VIDEO -> {
                    isVideo = true
                    playVideoIcon.visibility = View.VISIBLE
                    youTubePlayerContainer.visibility = View.VISIBLE
                }
                ShortContentType.GIF -> {
                    isGif = true
                    playGifIcon.visibility = View.VISIBLE
                    gifPlayerView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }


        // The read-more block and the spacer take turns, so one of the two is always visible.
        if (feed.post.readMore) {
            readMoreContainer.visibility = View.VISIBLE
            spaceInsteadReadMore.visibility = View.GONE
        } else {
            readMoreContainer.visibility = View.GONE
            spaceInsteadReadMore.visibility = View.VISIBLE
        }

        val user = feed.user
        // Users with Gender.Unknown get the plain unknown-name label instead of the clickable
        // name.
        if (user.gender != Gender.Unknown) {
            userName.setUserName(user.username, null)
            userName.visibility = View.VISIBLE
            unknownName.visibility = View.GONE
        } else {
            userName.visibility = View.GONE
            unknownName.visibility = View.VISIBLE
        }

        updateLikeButtons()

        // The banner shows only when moderation actions exist. A PUBLIC post that is MODERATED
        // hides it, while a PRIVATE and MODERATED post shows it with the private text.
        moderatedContainer.isVisible = moderationListener != null && !(feed.post.postType == PostType.PUBLIC && feed.post.moderated == PostModeratedStatus.MODERATED)
        val context = itemView.context

        // Only BLOCKED sets a background colour. CHECK and MODERATED clear it, so a reused holder
        // loses the red background.
        when (feed.post.moderated) {
            PostModeratedStatus.BLOCKED -> {
                moderatedContainer.setBackgroundColor(context.getColor(R.color.backgroundRed))
                moderatedText.text = context.getString(R.string.feeds_post_blocked)
                moderatedText.setTextColor(context.getColor(R.color.taborRed))
            }
            PostModeratedStatus.CHECK -> {
                moderatedContainer.background = null
                moderatedText.text = context.getString(R.string.feeds_post_check)
                moderatedText.setTextColor(context.getColor(R.color.taborRed))
            }
            PostModeratedStatus.MODERATED -> {
                moderatedContainer.background = null
                moderatedText.text = context.getString(R.string.feeds_post_private)
                moderatedText.setTextColor(context.getColor(R.color.taborGreenTextColor))
            }
        }

        // A count of 0 hides the view instead of showing "0".
        if (feed.post.commentCount > 0) {
            commentCount.text = countValueBinder.formatCount(feed.post.commentCount)
            commentCount.visibility = View.VISIBLE
        } else {
            commentCount.visibility = View.GONE
        }

        // an ad slot every 20 items, starting at position 6
        val isAds = ((adapterPosition - 6) % 20 == 0)
        // The previous ad is removed first, because this holder may have shown one at another
        // position.
        adsCard.removeAllViews()
        if (isAds) {
            ads.fetchAd(NativeAdsRepository.UnitType.Feed)
                ?.createView(adsCard.context, NativeAdsRepository.SizeType.Large)
                ?.let { adsCard.addView(it) }
            // fetchAd may return null. The card is then hidden rather than left empty.
            adsCard.isVisible = adsCard.childCount > 0
        } else {
            adsCard.isVisible = false
        }
    }

    /**
     * Returns false when the helper for the current type has not been created yet.
     */
    override fun isPlaying(): Boolean =
        if (isVideo) {
            youTubeHelper?.isPlaying ?: false
        } else {
            toroHelper?.isPlaying ?: false
        }

    /**
     * Toro gets the YouTube container for videos and the gif PlayerView for everything else.
     */
    override fun getPlayerView(): View = if (isVideo) youTubePlayerContainer else gifPlayerView

    /**
     * The container orders players by list position.
     */
    override fun getPlayerOrder(): Int = adapterPosition

    /** The list starts nothing by itself: videos and gifs play from their play buttons. */
    override fun play() {}

    /**
     * A video counts as wanting to play only when at least 99.9% of the row is visible in its
     * parent. The portrait video tap uses the same check, while gifs always report true.
     */
    override fun wantsToPlay(): Boolean =
        if (isVideo) {
            ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.999
        } else {
            true
        }

    /**
     * The YouTube helper is attached once per holder and registered in the shared list with its
     * play icon. A missing video id is passed as an empty string. After either branch the preview
     * image is made visible, so it shows until playback hides it.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (isVideo) {
            if (youTubeHelper == null) {
                val videoId = feed.shortContent.content?.youtubeVideoId ?: ""
                youTubeHelper = youTubeManager.attach(this, videoId)
                youTubeHelper?.let { helper ->
                    playerHelpers.add(Pair(WeakReference(helper), WeakReference(playVideoIcon)))
                }
            }
            youTubeHelper?.initialize(container, playbackInfo)
        } else if (isGif) {
            setupGifPlayer(container, playbackInfo)
        }
        image.visibility = View.VISIBLE
    }

    /**
     * With no helper attached, an empty PlaybackInfo is returned.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo =
        if (isVideo) {
            youTubeHelper?.latestPlaybackInfo ?: PlaybackInfo()
        } else {
            toroHelper?.latestPlaybackInfo ?: PlaybackInfo()
        }

    /**
     * The liked state clears the tint so the drawable shows its own colours. A disliked button is
     * tinted with the normal text colour, and each inactive state uses the inactive colour.
     */
    fun updateLikeButtons() {
        if (feed.post.isLikedByMe) {
            TextViewCompat.setCompoundDrawableTintList(likeButton, null)
            likeButton.setTextColor(itemView.context.getColor(R.color.colorPrimarySecond))
            TextViewUtils.setDrawableLeft(likeButton, likedDrawable)
        } else {
            TextViewCompat.setCompoundDrawableTintList(likeButton, ContextCompat.getColorStateList(itemView.context, R.color.tabor_feed_text_inactive))
            likeButton.setTextColor(itemView.context.getColor(R.color.tabor_feed_text_inactive))
            TextViewUtils.setDrawableLeft(likeButton, notLikedDrawable)
        }

        if (feed.post.isDislikedByMe) {
            TextViewCompat.setCompoundDrawableTintList(noLikeButton, ContextCompat.getColorStateList(itemView.context, R.color.tabor_feed_text))
            noLikeButton.setTextColor(itemView.context.getColor(R.color.tabor_feed_text))
            TextViewUtils.setDrawableLeft(noLikeButton, dislikedDrawable)
        } else {
            TextViewCompat.setCompoundDrawableTintList(noLikeButton, ContextCompat.getColorStateList(itemView.context, R.color.tabor_feed_text_inactive))
            noLikeButton.setTextColor(itemView.context.getColor(R.color.tabor_feed_text_inactive))
            TextViewUtils.setDrawableLeft(noLikeButton, notDislikedDrawable)
        }
    }

    /**
     * Only the like buttons and rating are refreshed. Text, media, moderation and ads stay as the
     * last bind() set them.
     */
    fun updateFeed(newFeed: FeedListData) {
        feed = newFeed
        updateLikeButtons()
        updateRating()
    }

    /**
     * Negative ratings are red, and zero or positive ratings are green. For example, -3 is red and
     * 0 is green.
     */
    fun updateRating() {
        val newRatingValue = feed.post.rating
        if (newRatingValue < 0)
            rating.setTextColor(rating.context.getColor(R.color.taborRedTextColor))
        else
            rating.setTextColor(rating.context.getColor(R.color.taborGreenTextColor))

        rating.text = countValueBinder.formatCount(newRatingValue)
    }

    /**
     * The helper is built from the content's mp4 URL, or an empty string if there is none. It is
     * built only while toroHelper is null, and it is registered in the shared list with the gif
     * play icon. The listener is added before initialize(), and initialize() runs on every call.
     */
    fun setupGifPlayer(container: Container, playbackInfo: PlaybackInfo) {
        if (toroHelper == null) {
            val uri = Uri.parse(feed.shortContent.content?.mp4 ?: "")
            toroHelper = ExoPlayerViewHelper(this, uri, null)

            playerHelpers.add(Pair(WeakReference(toroHelper), WeakReference(playGifIcon)))
        }
        if (helperListener == null) {
            helperListener = PlaybackCoverListener(this, container, playbackInfo)
            toroHelper!!.addPlayerEventListener(helperListener!!)
        }

        toroHelper!!.initialize(container, playbackInfo)
    }

    /**
     * Entries whose helper or icon was garbage-collected are skipped. This holder's own entries
     * are paused too.
     */
    fun checkVisibility(){
        for(pair in playerHelpers){
            if (pair.first.get()?.isPlaying == true) {
                pair.first.get()?.pause()
                pair.second.get()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both helpers are paused whichever type is bound. The preview and the type's play icon come
     * back.
     */
    override fun pause() {
        youTubeHelper?.pause()
        toroHelper?.pause()
        image.visibility = View.VISIBLE
        if (isVideo) {
            playVideoIcon.visibility = View.VISIBLE
        } else if (isGif) {
            playGifIcon.visibility = View.VISIBLE
        }
    }

    /**
     * The listener is cleared and both helpers nulled so the next initialize() builds fresh ones and
     * re-adds the listener.
     */
    override fun release() {
        // Drops entries whose helper was collected or belongs to this holder. This has to run
        // before the fields are nulled below, because it matches them by identity.
        playerHelpers.removeAll { pair ->
            val helper = pair.first.get()
            helper == null || helper === toroHelper || helper === youTubeHelper
        }
        image.visibility = View.VISIBLE
        if (isVideo) {
            playVideoIcon.visibility = View.VISIBLE
        } else if (isGif) {
            playGifIcon.visibility = View.VISIBLE
        }
        // The YouTube helper is detached and nulled, so the next initialize() attaches a new one.
        youTubeManager.detach(this)
        youTubeHelper = null
        if (helperListener != null) {
            toroHelper?.removePlayerEventListener(helperListener!!)
            helperListener = null
        }
        toroHelper?.release()
        toroHelper = null
    }
}
