/*
 * Builds a BigPlayerFragment.InitData from a YoutubePlayerHelper's player order, video id and
 * current position, and uses it to save state, open the big player dialog, and reopen or dismiss
 * that dialog after recreation. Saved state and fragment arguments use different keys.
 * restoreBigPlayer reads both and compares them. The dialog is always looked up by one tag in the
 * host fragment's child fragment manager.
 */
package app.youtube

import android.graphics.Point
import android.os.Bundle
import androidx.fragment.app.Fragment
import im.ene.toro.media.PlaybackInfo

class BigPlayerDialogs {

    fun saveState(outState: Bundle, playerHelper: YoutubePlayerHelper?) {
        val data = playerHelper?.let { helper ->
            val playerId = helper.context.playerOrder
            val videoId = helper.videoId
            // Syncing first makes the saved position the player's current time rather than the
            // last stored one.
            helper.syncPosition()
            val position = helper.position
            BigPlayerFragment.InitData(playerId, videoId, PlaybackInfo(position.resumeWindow, position.resumePosition))
        }
        // Nothing is written when there is no helper, so restoreBigPlayer then dismisses any open
        // dialog.
        data?.let { outState.putParcelable("STATE_INIT_DATA", it) }
    }

    fun showBigPlayer(fragment: Fragment, playerHelper: YoutubePlayerHelper?) {
        (playerHelper)?.let { helper ->
            val playerId = helper.context.playerOrder
            val videoId = helper.videoId
            helper.syncPosition()
            val position = helper.position
            BigPlayerFragment.InitData(playerId, videoId, PlaybackInfo(position.resumeWindow, position.resumePosition))
        }?.let { data ->
            BigPlayerFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("toro:youtube:init_data", data)
                }
            }.also {
                it.show(fragment.childFragmentManager, "YouT:BigPlayer")
            }
        }
    }

    /**
     * Needs saveState's data to decide. Without saved data the dialog is dismissed. In portrait
     * (width smaller than height) it is also dismissed. In landscape it is replaced only when the
     * shown data differs.
     */
    fun restoreBigPlayer(fragment: Fragment, savedInstanceState: Bundle?) {
        val data = savedInstanceState?.getParcelable<BigPlayerFragment.InitData>("STATE_INIT_DATA")
        val player = fragment.childFragmentManager.findFragmentByTag("YouT:BigPlayer") as? BigPlayerFragment
        val currentData = player?.arguments?.getParcelable<BigPlayerFragment.InitData>("toro:youtube:init_data")
        if (data != null) {
            val point = Point()
            fragment.requireActivity().windowManager.defaultDisplay.getSize(point)
            if (point.x < point.y) {
                player?.dismissAllowingStateLoss()
            } else if (currentData != data) {
                player?.dismissAllowingStateLoss()
                BigPlayerFragment().apply {
                    this.arguments = Bundle().apply {
                        putParcelable("toro:youtube:init_data", data)
                    }
                }.also { it.show(fragment.childFragmentManager, "YouT:BigPlayer") }
            }
        } else {
            player?.dismissAllowingStateLoss()
        }
    }
}
