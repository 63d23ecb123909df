package app.views.click

import android.view.View
import im.ene.toro.widget.Container

class GifPlaybackListener(
    val holder: PostGifViewHolder,
    val container: Container,
    val playerCallback: jl.a_2
) : gl.e_2.b_2 {
    override fun c() {
        holder.progressView.visibility = View.GONE
        // Hides the thumbnail that pause() and release() on the holder show again.
        holder.thumbnailView.visibility = View.GONE
    }

    override fun a() {
        holder.progressView.visibility = View.VISIBLE
    }

    /**
     * release() clears the holder's helper and listener, so g() then builds new ones from the same
     * container and position.
     */
    override fun f() {
        holder.release()
        holder.g(container, playerCallback)
    }

    override fun b() {}
    override fun onFirstFrameRendered() {}
}
