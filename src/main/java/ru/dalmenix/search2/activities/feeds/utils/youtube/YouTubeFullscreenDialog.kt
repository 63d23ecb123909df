/*
 * Shows one YouTube video in a black fullscreen dialog. onCreateView returns a bare FrameLayout as
 * the container, and onViewCreated places a player fragment in it and initializes that fragment.
 * On success the video loads at the saved position; on failure the video opens outside and the
 * dialog closes. The player is kept so onDestroyView can release it, and leaving fullscreen in the
 * player closes the dialog.
 */
package ru.dalmenix.search2.activities.feeds.utils.youtube

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import ru.dalmenix.search.R

/**
 * A fullscreen player for one video (ARG_VIDEO_ID from ARG_POSITION milliseconds). When the player
 * cannot start, the video opens in the YouTube app or the browser and the dialog closes.
 */
class YouTubeFullscreenDialog : DialogFragment() {

    /**
     * Set only after successful initialization; null before that and after onDestroyView.
     */
    private var player: YouTubePlayer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }

    /**
     * The container needs a fixed id because the child transaction in onViewCreated replaces by
     * view id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.youTubePlayerView }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val videoId = requireArguments().getString(ARG_VIDEO_ID).orEmpty()
        // A missing position reads as 0, so playback then starts from the beginning.
        val position = requireArguments().getLong(ARG_POSITION)
        val playerFragment = YouTubePlayerSupportFragmentX.newInstance()
        // commitNow runs the transaction at once, so the player fragment is in place before
        // initialize is called on it.
        childFragmentManager.beginTransaction().replace(view.id, playerFragment).commitNow()
        playerFragment.initialize(getString(R.string.google_app_id), object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
                this@YouTubeFullscreenDialog.player = player
                // dismissAllowingStateLoss does not throw if the state was already saved when the
                // player leaves fullscreen.
                player.setOnFullscreenListener { isFullscreen -> if (!isFullscreen) dismissAllowingStateLoss() }
                // loadVideo takes Int milliseconds, so larger positions are clamped to
                // Int.MAX_VALUE; 90000 stays 90000.
                player.loadVideo(videoId, position.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
                // requireContext throws if the dialog is no longer attached when the failure
                // arrives.
                openVideoOutside(requireContext(), videoId, position)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onDestroyView() {
        player?.release()
        // Cleared so that a later onDestroyView does not release the same player again.
        player = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument keys: a String video id and a Long start position in milliseconds.
         */
        const val ARG_VIDEO_ID = "ARG_VIDEO_ID"
        const val ARG_POSITION = "ARG_POSITION"
    }
}
