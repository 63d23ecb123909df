/*
 * Shows a YouTube video item under Toro's ToroPlayer lifecycle, with players obtained from a
 * shared YouTubePlayerManager. bind stores the data and loads the preview; initialize obtains a
 * helper for the video id once, adds it to the shared playerHelpers list and initializes it.
 * Playback starts only from the play button: in landscape the callback opens fullscreen, otherwise
 * it plays only when the item is fully visible, after pausing all other players. release returns
 * the helper to the manager and restores the thumbnail and button. bind must precede initialize,
 * which reads the lateinit videoData.
 */
package ru.dalmenix.search2.activities.feeds.post.adapter.holders

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.adapter.PostAdapter
import ru.dalmenix.search2.activities.feeds.utils.ViewUtil
import app.feed.setAspectRatioFromPreview
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.search2.widgets.TaborImageView
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo

/**
 * orientation is fixed at construction, so the click branch uses the value passed in, not the
 * current configuration.
 */
class VideoHolder(
    parent: ViewGroup,
    callback: PostAdapter.Callback,
    private val helperManager: YouTubePlayerManager,
    private val playerHelpers: ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>,
    private val orientation: Int,
    private val pauseAllPlayers: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_post_video, parent, false)
), ToroPlayer {
    private val ivThumbnail: TaborImageView = itemView.findViewById(R.id.ivThumbnail)
    private val playerViewContainer: AspectRatioFrameLayout = itemView.findViewById(R.id.playerViewContainer)
    private val playerView: ViewGroup = itemView.findViewById(R.id.playerView)
    private val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
    private val imageTarget = TaborImageViewTarget(ivThumbnail)

    private var helper: YouTubePlayerHelper? = null
    private lateinit var videoData: PostAdapter.VideoData

    init {
        ivPlay.setOnClickListener {
            // In landscape the video opens in fullscreen instead of playing inline
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // helper is passed as is and may still be null if initialize has not run.
                callback.openYoutubeInFullscreen(helper)
            } else if (isFullyVisible()) {
                pauseAllPlayers()
                ivThumbnail.visibility = View.GONE
                ivPlay.visibility = View.GONE
                helper?.play()
            }
        }

        // Each holder's player container gets its own generated id instead of the shared id from
        // the layout.
        playerView.id = ViewUtil.generateViewId()

        ivThumbnail.setCornerRadius(0f)
        ivThumbnail.setAdjustViewBounds(true)
        ivThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun isFullyVisible(): Boolean {
        // visibleAreaOffset gives the visible fraction of the item; the 0.999 threshold tolerates
        // rounding, so 0.95 visible fails while a fully shown item passes.
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.999
    }

    fun bind(videoData: PostAdapter.VideoData) {
        this.videoData = videoData
        playerViewContainer.setAspectRatioFromPreview(videoData.firstImgSize)
        imageTarget.loadUrl(videoData.imgPreview)
    }

    override fun getPlayerView(): View {
        return playerView
    }

    override fun getPlayerOrder(): Int {
        return adapterPosition
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return helper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (helper == null) {
            // If the manager returns null, nothing is recorded and the safe calls skip
            // initialization; the next initialize tries again.
            helper = helperManager.obtainHelper(this, videoData.youtubeVideoId)
            helper?.let { playerHelpers.add(Pair(WeakReference<ToroPlayerHelper>(it), WeakReference(ivPlay))) }
        }
        helper?.initialize(container, playbackInfo)
        // The thumbnail stays visible until a play-button click hides it.
        ivThumbnail.visibility = View.VISIBLE
    }

    /**
     * Left empty, so Toro's automatic start has no effect; playback begins only from ivPlay.
     */
    override fun play() {}

    override fun pause() {
        helper?.pause()
        ivThumbnail.visibility = View.VISIBLE
        ivPlay.visibility = View.VISIBLE
    }

    override fun isPlaying(): Boolean {
        return helper?.isPlaying ?: false
    }

    override fun release() {
        ivThumbnail.visibility = View.VISIBLE
        ivPlay.visibility = View.VISIBLE
        // The manager releases the helper it tracks for this holder; clearing the reference makes
        // the next initialize obtain a new one.
        helperManager.releaseHelper(this)
        helper = null
    }

    override fun wantsToPlay(): Boolean {
        // Uses the same full-visibility check as the play button, so Toro picks this item only
        // when it is completely on screen.
        return isFullyVisible()
    }
}
