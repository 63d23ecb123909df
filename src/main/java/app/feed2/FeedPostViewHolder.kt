package app.feed2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.feed.IdGenerator
import app.feed.setAspectRatioFromPreview
import app.feed.setCompoundDrawables
import app.feed.post.CountFormatter
import app.feed3.ScrollStateObserver
import app.imagetargets.TaborImageViewBitmapTarget
import app.links.ServiceDelegate
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import mint.dating.R
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.PostModeratedStatus
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.structures.feed.shortcontent.ShortContentType
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.widgets.TaborImageView
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search2.widgets.TaborUserNameText

class FeedPostViewHolder(parent: ViewGroup,
                         private val playerHelpers: ArrayList<Pair<WeakReference<il.a_2>, WeakReference<ImageView>>>,
                         private val youTubeManager: HelperFactory,
                         private val callback: FeedActions,
                         postActions: PostActions?,
                         private val moderationListener: ScrollStateObserver?,
                         private val likedDrawable: Drawable?,
                         private val notLikedDrawable: Drawable?,
                         private val dislikedDrawable: Drawable?,
                         private val notDislikedDrawable: Drawable?,
                         private val countValueBinder: CountFormatter,
                         private val adsInterval: Int
) : RecyclerView.ViewHolder(
           LayoutInflater.from(parent.context).inflate(R.layout.item_feed, parent, false)
            ), gl.e_2 {

    private var youTubeHelper: YoutubePlayerHelper? = null
    var toroHelper: hl.f_2? = null
    var helperListener: PlaybackCoverListener? = null
    lateinit var feed: FeedListData

    private var isVideo = false
    private var isGif = false

    private val adsDelegate = ServiceDelegate(NativeAdsRepository::class.java)
    private val ads: NativeAdsRepository by adsDelegate

    private val aspectRatioLayout = itemView.findViewById<AspectRatioFrameLayout>(R.id.vgImage)
    private val image = itemView.findViewById<TaborImageView>(R.id.ivImage)
    private val playVideoIcon = itemView.findViewById<ImageView>(R.id.ivPlayVideo)
    private val playGifIcon = itemView.findViewById<ImageView>(R.id.ivPlayGif)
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
    private val gifPlayerView = itemView.findViewById<PlayerView>(R.id.gifPlayerView)
    private val youTubePlayerContainer = itemView.findViewById<ViewGroup>(R.id.youTubePlayerView)
    private val progressView = itemView.findViewById<View>(R.id.vProgress)
    private val moderatedContainer = itemView.findViewById<ViewGroup>(R.id.vgModerated)
    private val moderatedText = itemView.findViewById<TextView>(R.id.tvModerated)
    private val adsCard = itemView.findViewById<ViewGroup>(R.id.adsCard)

    private val imageBinder = TaborImageViewBitmapTarget(image)

    init {
        // adapterPosition is NO_POSITION (-1) while the holder is unbound or its item is being
        // removed, so every listener here ignores such clicks rather than passing -1 on with a
        // stale feed.
        val dataClick = View.OnClickListener { view ->
            if (adapterPosition >= 0) {
                callback.feedClick(adapterPosition, feed, view)
            }
        }

        itemView.findViewById<ViewGroup>(R.id.vgSelectableNotImage).setOnClickListener(dataClick)

        image.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.openImage(feed.shortContent, adapterPosition)
                }
            }
        )

        image.setCornerRadius(0f)

        likeButton.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.like(feed, adapterPosition)
                }
            }
        )
        noLikeButton.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.dislike(feed, adapterPosition)
                }
            }
        )
        userName.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    val anchor = it
                    callback.feedMenu(
                        adapterPosition,
                        feed.user,
                        userName,
                        anchor
                    )
                }
            }
        )

        // With no postActions the favorites badge gets no click listener.
        if (postActions != null) {
            favoritesContainer.setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition >= 0) {
                        postActions.onPostClick(adapterPosition, feed)
                    }
                }
            )
        }

        // Edit and delete are wired only for moderation screens; otherwise those icons stay
        // without listeners.
        if (moderationListener != null) {
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition >= 0) {
                        moderationListener.openFeed(feed)
                    }
                })
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener(
                View.OnClickListener {
                    if (adapterPosition >= 0) {
                        moderationListener.onPostVisibilityChanged(feed)
                    }
                })
        }
        playVideoIcon.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    // Clicks on the video icon are dropped when the content has no YouTube id.
                    if (feed.shortContent?.content?.youtubeVideoId != null)
                        callback.playYoutubeVideo(feed.shortContent)
                }
            }
        )
        playGifIcon.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.playGif(feed.shortContent)
                }
            }
        )
        aspectRatioLayout.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.feedPopupOptionsClick(feed, adapterPosition, aspectRatioLayout)
                }
            }
        )

        itemMenu.setOnClickListener(
            View.OnClickListener {
                if (adapterPosition >= 0) {
                    callback.feedMenu(adapterPosition, feed.user, userName, itemMenu)
                }
            }
        )

        // Claims an id by compare-and-set so holders created on different threads never take the
        // same value; if another thread moved the counter between get and set, the loop retries.
        // Example: counter at 0x00FFFFFF gives this holder 0x00FFFFFF and leaves the counter at 1.
        val idCounter: AtomicInteger = IdGenerator.nextGeneratedId
        var generatedId: Int
        do {
            generatedId = idCounter.get()
            var nextId = generatedId + 1
            // wraps around after 0x00FFFFFF
            if (nextId > 0x00FFFFFF) {
                nextId = 1
            }
        } while (!idCounter.compareAndSet(generatedId, nextId))
        // Each holder's YouTube container gets its own id from the shared counter instead of the
        // id from the layout.
        youTubePlayerContainer.id = generatedId
    }



    /**
     * Holders are recycled, so each view state here is set on both branches; skipping one would
     * leak the previous item's state.
     */
    fun bind(data: FeedListData, isFavorite: Boolean) {
        feed = data
        favoritesContainer.isVisible = isFavorite

        data.post.putDate?.let { dateTime.setDateTime(it) }
        interest.text = data.post.interest
        updateRating()

        val bodyText = feed.shortContent.bodyText
        if (!bodyText.isNullOrEmpty()) {
            text.isVisible = true
            text.text = bodyText.joinToString("\n")
        } else {
            text.isVisible = false
        }

        // Reset before the content check so a holder that last showed a video or GIF does not keep
        // its icon or flags when the new post has no content.
        playVideoIcon.visibility = View.GONE
        playGifIcon.visibility = View.GONE
        isVideo = false
        isGif = false

        val content = feed.shortContent.content
        if (content == null) {
            aspectRatioLayout.visibility = View.GONE
        } else {
            aspectRatioLayout.visibility = View.VISIBLE

            aspectRatioLayout.setAspectRatioFromPreview(content.size)

            imageBinder.loadUrl(content.imgPreview)

            // Both players are hidden first and only the one matching the content type is shown;
            // other types show just the preview image.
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


        if (feed.post.readMore) {
            readMoreContainer.visibility = View.VISIBLE
            spaceInsteadReadMore.visibility = View.GONE
        } else {
            readMoreContainer.visibility = View.GONE
            spaceInsteadReadMore.visibility = View.VISIBLE
        }

        val user = feed.user
        if (user.gender != Gender.Unknown) {
            userName.setUserName(user.username, null)
            userName.visibility = View.VISIBLE
            unknownName.visibility = View.GONE
        } else {
            userName.visibility = View.GONE
            unknownName.visibility = View.VISIBLE
        }

        updateLikeButtons()

        // Shown only when a moderation listener exists, and hidden for public posts that passed
        // moderation. Example: PUBLIC and MODERATED hides it; a non-public MODERATED post shows it
        // with the private label.
        moderatedContainer.isVisible = moderationListener != null && !(feed.post.postType == PostType.PUBLIC && feed.post.moderated == PostModeratedStatus.MODERATED)
        val context = itemView.context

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

        // A post with zero comments hides the counter instead of showing 0.
        if (feed.post.commentCount > 0) {
            commentCount.text = countValueBinder.formatCount(feed.post.commentCount)
            commentCount.visibility = View.VISIBLE
        } else {
            commentCount.visibility = View.GONE
        }

        // an ad slot every 20 items, starting at position 6
        val isAds = ((adapterPosition - 6) % 20 == 0)
        // Cleared on every bind so a recycled holder never keeps an ad from its old position.
        // Example: position 26 gives (26 - 6) % 20 = 0, an ad slot; position 0 gives -6, not one.
        adsCard.removeAllViews()
        if (isAds) {
            ads.getProvider(NativeAdsRepository.AdPlace.Feed)?.let { adapter ->
                adsCard.addView(adapter.createAdView(adsCard.context, NativeAdsRepository.AdSize.Large, false, null))
            }
            // The card stays hidden if no provider exists or no ad view was added.
            adsCard.isVisible = adsCard.childCount > 0
        } else {
            adsCard.isVisible = false
        }
    }

    /**
     * Asks the helper for the current kind; false while none is attached yet.
     */
    override fun b(): Boolean =
        if (isVideo) {
            youTubeHelper?.b() ?: false
        } else {
            toroHelper?.b() ?: false
        }

    override fun d(): View = if (isVideo) youTubePlayerContainer else gifPlayerView

    override fun e(): Boolean =
        if (isVideo) {
            gl.f_2.a(this, itemView.parent) >= 0.999
        } else {
            true
        }

    /**
     * The YouTube helper is created once per holder and reused on later calls. A missing video id
     * becomes an empty string.
     */
    override fun g(container: Container, playbackInfo: jl.a_2) {
        if (isVideo) {
            if (youTubeHelper == null) {
                val videoId = feed.shortContent.content?.youtubeVideoId ?: ""
                youTubeHelper = youTubeManager.attach(this, videoId)
                youTubeHelper?.let { helper ->
                    playerHelpers.add(Pair(WeakReference(helper), WeakReference(playVideoIcon)))
                }
            }
            youTubeHelper?.d = container
            youTubeHelper?.updatePosition(playbackInfo)
        } else if (isGif) {
            setupGifPlayer(container, playbackInfo)
        }
        image.visibility = View.VISIBLE
    }

    /**
     * With no helper attached, an empty jl.a_2 is returned.
     */
    override fun h(): jl.a_2 =
        if (isVideo) {
            youTubeHelper?.let {
                it.syncPosition()
                val position = it.position
                jl.a_2(position.b, position.c)
            } ?: jl.a_2()
        } else {
            toroHelper?.let {
                it.i.b()
                val playbackInfo = it.i
                jl.a_2(playbackInfo.a.b, playbackInfo.a.c, playbackInfo.a.d)
            } ?: jl.a_2()
        }

    /**
     * Text colour, tint and drawable are set on both branches of each button so a recycled holder
     * shows only the current state.
     */
    fun updateLikeButtons() {
        if (feed.post.isLikedByMe) {
            q5.g_2.b(likeButton, null)
            likeButton.setTextColor(itemView.context.getColor(R.color.colorPrimarySecond))
            likeButton.setCompoundDrawables(likedDrawable)
        } else {
            q5.g_2.b(likeButton, a5.a_2.b(itemView.context, R.color.tabor_feed_text_inactive))
            likeButton.setTextColor(itemView.context.getColor(R.color.tabor_feed_text_inactive))
            likeButton.setCompoundDrawables(notLikedDrawable)
        }

        if (feed.post.isDislikedByMe) {
            q5.g_2.b(noLikeButton, a5.a_2.b(itemView.context, R.color.tabor_feed_text))
            noLikeButton.setTextColor(itemView.context.getColor(R.color.tabor_feed_text))
            noLikeButton.setCompoundDrawables(dislikedDrawable)
        } else {
            q5.g_2.b(noLikeButton, a5.a_2.b(itemView.context, R.color.tabor_feed_text_inactive))
            noLikeButton.setTextColor(itemView.context.getColor(R.color.tabor_feed_text_inactive))
            noLikeButton.setCompoundDrawables(notDislikedDrawable)
        }
    }

    /**
     * Refreshes only likes and rating, leaving media, ads and text as bound.
     */
    fun updateFeed(newFeed: FeedListData) {
        feed = newFeed
        updateLikeButtons()
        updateRating()
    }

    fun updateRating() {
        val newRatingValue = feed.post.rating
        // Negative ratings are red; zero and positive are green.
        if (newRatingValue < 0)
            rating.setTextColor(rating.context.getColor(R.color.taborRedTextColor))
        else
            rating.setTextColor(rating.context.getColor(R.color.taborGreenTextColor))

        rating.text = countValueBinder.formatCount(newRatingValue)
    }

    /**
     * The GIF helper and its listener are each added once per holder; later calls only update the
     * container and playback info. Missing mp4 yields an empty Uri.
     */
    fun setupGifPlayer(container: Container, playbackInfo: jl.a_2) {
        if (toroHelper == null) {
            val uri = Uri.parse(feed.shortContent.content?.mp4 ?: "")
            toroHelper = hl.f_2(this, uri)

            playerHelpers.add(Pair(WeakReference(toroHelper), WeakReference(playGifIcon)))
        }
        if (helperListener == null) {
            helperListener = PlaybackCoverListener(this, container, playbackInfo)
            // Non-null here because toroHelper is assigned just above when it was null.
            toroHelper!!.a().add(helperListener!!)
        }

        with(toroHelper!!) {
            d = container
            e(playbackInfo)
        }
    }

    /**
     * Walks the list shared across holders; entries whose references were cleared are skipped by
     * the null checks.
     */
    fun checkVisibility(){
        for(pair in playerHelpers){
            if (pair.first.get()?.b() == true) {
                pair.first.get()?.d()
                pair.second.get()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restores the preview image and the play icon for the current kind.
     */
    override fun pause() {
        youTubeHelper?.d()
        toroHelper?.d()
        image.visibility = View.VISIBLE
        if (isVideo) {
            playVideoIcon.visibility = View.VISIBLE
        } else if (isGif) {
            playGifIcon.visibility = View.VISIBLE
        }
    }

    /**
     * The listener is cleared and both helpers nulled so the next g() builds fresh ones and
     * re-adds the listener.
     */
    override fun release() {
        image.visibility = View.VISIBLE
        if (isVideo) {
            playVideoIcon.visibility = View.VISIBLE
        } else if (isGif) {
            playGifIcon.visibility = View.VISIBLE
        }
        youTubeManager.detach(this)
        youTubeHelper = null
        if (helperListener != null) {
            toroHelper?.e?.remove(helperListener)
            helperListener = null
        }
        toroHelper?.f()
        toroHelper = null
    }
}
