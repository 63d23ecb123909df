package app.views.click

import android.view.View
import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

class GifPlaybackListener(
    val holder: PostGifViewHolder,
    val container: Container,
    val playerCallback: PlaybackInfo
) : ToroPlayer.EventListener {
    override fun onPlaying() {
        holder.progressView.visibility = View.GONE
        // Hides the thumbnail that pause() and release() on the holder show again.
        holder.thumbnailView.visibility = View.GONE
    }

    override fun onBuffering() {
        holder.progressView.visibility = View.VISIBLE
    }

    /**
     * release() clears the holder's helper and listener, so initialize() then builds new ones from the same
     * container, starting from a fresh PlaybackInfo.
     */
    override fun onCompleted() {
        holder.release()
        holder.initialize(container, PlaybackInfo())
    }

    override fun onPaused() {}
    override fun onFirstFrameRendered() {}
}
