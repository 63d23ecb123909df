package app.feed2

import android.view.View
import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

class PlaybackCoverListener(val holder: FeedPostViewHolder, val container: Container, val listener: PlaybackInfo) :
    ToroPlayer.EventListener {
    override fun onPaused() {

    }

    override fun onBuffering() {
        holder.progressView.visibility = View.VISIBLE
    }

    override fun onPlaying() {
        // Hiding the cover also hides the image.
        holder.progressView.visibility = View.GONE
        holder.image.visibility = View.GONE
    }

    /**
     * Releases the holder's player first, then rebuilds it on the same container, starting from a
     * fresh PlaybackInfo.
     */
    override fun onCompleted() {
        holder.release()
        holder.setupGifPlayer(container, PlaybackInfo())
    }

    override fun onFirstFrameRendered() {
    }
}
