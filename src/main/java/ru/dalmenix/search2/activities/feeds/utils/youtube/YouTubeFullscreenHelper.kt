package ru.dalmenix.search2.activities.feeds.utils.youtube

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Shows a list's YouTube video in a fullscreen dialog and brings the dialog back after the screen is
 * recreated: in landscape the saved video is shown again, in portrait the dialog is closed.
 */
class YouTubeFullscreenHelper {

    /** Call from onViewCreated with the state that onSaveInstanceState wrote. */
    fun init(fragment: Fragment, savedInstanceState: Bundle?) {
        val dialog = fragment.childFragmentManager.findFragmentByTag(TAG) as? YouTubeFullscreenDialog
        val saved = savedInstanceState?.getBundle(STATE_VIDEO)
        val landscape = fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (saved == null || !landscape) {
            dialog?.dismissAllowingStateLoss()
            return
        }
        if (dialog == null) {
            show(fragment, saved)
        }
    }

    /** Keeps the playing video and its position; nothing is kept when no YouTube video plays. */
    fun onSaveInstanceState(outState: Bundle, helper: YouTubePlayerHelper?) {
        if (helper == null) return
        outState.putBundle(STATE_VIDEO, videoArgs(helper))
    }

    /** Pauses the inline player and continues its video fullscreen from the same position. */
    fun openFullscreenDialog(fragment: Fragment, helper: YouTubePlayerHelper?) {
        if (helper == null || !fragment.isAdded) return
        val args = videoArgs(helper)
        helper.pause()
        show(fragment, args)
    }

    private fun videoArgs(helper: YouTubePlayerHelper) = Bundle().apply {
        putString(YouTubeFullscreenDialog.ARG_VIDEO_ID, helper.videoId)
        putLong(YouTubeFullscreenDialog.ARG_POSITION, helper.latestPlaybackInfo.resumePosition.coerceAtLeast(0))
    }

    private fun show(fragment: Fragment, args: Bundle) {
        YouTubeFullscreenDialog().apply { arguments = args }
            .show(fragment.childFragmentManager, TAG)
    }

    companion object {
        private const val TAG = "YouTubeFullscreenDialog"
        private const val STATE_VIDEO = "YOUTUBE_FULLSCREEN_VIDEO"
    }
}
