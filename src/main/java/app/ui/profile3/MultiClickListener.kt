package app.ui.profile3

import android.view.View
import app.deleteprofile.DeleteProfileDialog
import app.views.click.PostGifViewHolder

/**
 * Arguments come kind first, then target, unlike the fragment-first listeners; kind decides the
 * type target is cast to.
 */
class MultiClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                val f = target as HeartOfferedFragment
                f.transition.openProfileInfo(f.requireActivity(), f.profileId, true)
            }
            1 -> {
                val f = target as DeleteProfileDialog
                f.sendResult(false)
                f.dismiss()
            }
            else -> {
                val holder = target as PostGifViewHolder
                with(holder) {
                    onPlayClicked()
                    // The play button is hidden even when playerHelper is null, so the click then
                    // only hides it.
                    playButton.visibility = View.GONE
                    val helper = playerHelper
                    if (helper != null) {
                        val playable = helper.playable
                        playable.prepare()
                        val playerView = playable.playerView
                        // Rebinds the view only when it holds a different player.
                        if (playerView != null && playerView.player !== playable.player) {
                            playerView.player = playable.player
                        }
                        // prepare() runs first; a player still null afterwards throws instead of
                        // silently skipping playback.
                        val player = playable.player
                            ?: throw NullPointerException("Playable#play(): Player is null!")
                        // resumes playback
                        player.f(true)
                    }
                }
            }
        }
    }
}
