/*
 * Shows an animated post item as a preview image over an MP4 that ExoPlayer plays, under Toro's
 * ToroPlayer lifecycle. bind stores the data, fixes the frame's aspect ratio and loads the
 * preview. Toro then calls initialize, which creates one ExoPlayerViewHelper for the mp4 URI when
 * none exists, adds it with the play button as weak references to the shared playerHelpers list,
 * attaches one event listener and shows the thumbnail. Playback starts only from a play-button
 * click, because play() does nothing. bind must run before initialize, which reads the lateinit
 * gifData.
 */
package ru.dalmenix.search2.activities.feeds.post.adapter.holders

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.feeds.post.adapter.PostAdapter
import app.feed.setAspectRatioFromPreview
import app.imagetargets.TaborImageViewTarget
import ru.dalmenix.search2.widgets.TaborImageView
import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo

/**
 * playerHelpers is owned by the caller and only appended to here. pauseAllPlayers is called before
 * this item starts, so other players are stopped first.
 */
class GifHolder(
    parent: ViewGroup,
    private val playerHelpers: ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>,
    private val pauseAllPlayers: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_post_gif, parent, false)
), ToroPlayer {
    private val ivThumbnail: TaborImageView = itemView.findViewById(R.id.ivThumbnail)
    private val playerViewContainer: AspectRatioFrameLayout = itemView.findViewById(R.id.playerViewContainer)
    private val playerView: PlayerView = itemView.findViewById(R.id.playerView)
    private val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
    private val vProgress: View = itemView.findViewById(R.id.vProgress)
    private val imageTarget = TaborImageViewTarget(ivThumbnail)

    /**
     * Stays null until initialize and becomes null again after release; every use goes through a
     * safe call or follows the creation in initialize.
     */
    private var helper: ExoPlayerViewHelper? = null
    private lateinit var gifData: PostAdapter.GifData
    /**
     * Non-null only while attached to the current helper, and kept so release can detach exactly
     * this instance.
     */
    private var gifListener: ToroPlayer.EventListener? = null

    init {
        // Does nothing to playback before initialize, because helper is still null, though the
        // button is hidden anyway.
        ivPlay.setOnClickListener {
            pauseAllPlayers()
            ivPlay.visibility = View.GONE
            helper?.play()
        }

        // Pauses only a playing clip and shows the play button again; unlike pause(), the
        // thumbnail stays hidden, so the paused frame remains visible.
        playerViewContainer.setOnClickListener {
            helper?.let {
                if (it.isPlaying) {
                    it.pause()
                    ivPlay.visibility = View.VISIBLE
                }
            }
        }

        ivThumbnail.setCornerRadius(0f)
        ivThumbnail.setAdjustViewBounds(true)
        ivThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun bind(gifData: PostAdapter.GifData) {
        this.gifData = gifData
        // Sizing the frame from the preview dimensions reserves the item's height before the
        // preview image arrives.
        playerViewContainer.setAspectRatioFromPreview(gifData.firstImgSize)
        imageTarget.loadUrl(gifData.content.imgPreview)
    }

    private fun initGifListener(container: Container, playbackInfo: PlaybackInfo) {
        // The guard keeps one listener per helper; release clears gifListener so the next
        // initialize attaches a fresh one.
        if (gifListener == null) {
            gifListener = object : ToroPlayer.EventListener {
                override fun onBuffering() {
                    vProgress.visibility = View.VISIBLE
                }

                override fun onPlaying() {
                    vProgress.visibility = View.GONE
                    ivThumbnail.visibility = View.GONE
                }

                override fun onPaused() {}

                // Recreate the player once playback has finished
                override fun onCompleted() {
                    release()
                    initialize(container, playbackInfo)
                }

                override fun onFirstFrameRendered() {}
            }
            helper!!.addPlayerEventListener(gifListener!!)
        }
    }

    override fun getPlayerView(): View {
        return playerView
    }

    override fun getPlayerOrder(): Int {
        // Toro ranks candidate players by this; adapterPosition is -1 while the holder has no
        // position.
        return adapterPosition
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // Falls back to an empty PlaybackInfo so a non-null value is returned even before
        // initialize or after release.
        return helper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        // A helper survives repeated initialize calls; a new one, and a new playerHelpers entry,
        // appears only after release.
        if (helper == null) {
            val uri = Uri.parse(gifData.content.mp4)
            helper = ExoPlayerViewHelper(this, uri, null)
            playerHelpers.add(WeakReference<ToroPlayerHelper>(helper!!) to WeakReference(ivPlay))
        }
        initGifListener(container, playbackInfo)
        helper!!.initialize(container, playbackInfo)
        // The thumbnail covers the player until the listener's onPlaying hides it.
        ivThumbnail.visibility = View.VISIBLE
    }

    /**
     * Left empty, so Toro's automatic start has no effect and playback begins only through ivPlay.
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
        // Detaching before release and clearing the field lets the next initialize attach a new
        // listener to the new helper.
        if (gifListener != null) {
            helper?.removePlayerEventListener(gifListener!!)
            gifListener = null
        }
        helper?.release()
        helper = null
    }

    /**
     * Always true, so Toro's selection for this item is never refused here.
     */
    override fun wantsToPlay(): Boolean = true
}
