/*
 * Routes a click by kind to one of three targets. Kind 0 opens the profile info of a heart offer
 * fragment, and kind 1 sends a false result from a DeleteProfileDialog before dismissing it. Any
 * other kind hides the play button and starts a gif in a PostGifViewHolder.
 */
package app.ui.profile3

import android.view.View
import app.deleteprofile.DeleteProfileDialog
import app.views.click.PostGifViewHolder

class MultiClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as HeartOfferedFragment
                fragment.transition.openProfileInfo(fragment.requireActivity(), fragment.profileId, true)
            }
            1 -> {
                val dialog = target as DeleteProfileDialog
                dialog.sendResult(false)
                dialog.dismiss()
            }
            else -> {
                // A target of another type throws ClassCastException here.
                val holder = target as PostGifViewHolder
                with(holder) {
                    // Other gifs of the list that play are paused first.
                    playerCallbackRef()
                    playButton.visibility = View.GONE
                    playerHelper?.play()
                }
            }
        }
    }
}
