package app.feed2

import android.view.View
import app.player.PlayerContext
import im.ene.toro.widget.Container
import app.playback.PlaybackPosition

class PlaybackCoverListener(val holder: FeedPostViewHolder, val container: Container, val listener: PlaybackPosition) :
    PlayerContext.Listener {
    override fun onPlaybackReady() {

    }

    override fun showCover() {
        holder.progressView.visibility = View.VISIBLE
    }

    override fun hideCover() {
        // Hiding the cover also hides the image.
        holder.progressView.visibility = View.GONE
        holder.image.visibility = View.GONE
    }

    /**
     * Releases the holder's player first, then rebuilds it on the same container and position
     * listener.
     */
    override fun reloadPlayer() {
        holder.release()
        holder.setupGifPlayer(container, listener)
    }

    override fun onFirstFrameRendered() {
    }
}
