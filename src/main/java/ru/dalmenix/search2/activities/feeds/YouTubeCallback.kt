package ru.dalmenix.search2.activities.feeds

import androidx.fragment.app.Fragment
import com.google.android.youtube.player.YouTubeInitializationResult
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper

/**
 * What a feed screen does for its inline YouTube players: fullscreen goes to the screen's
 * fullscreen dialog; a player that cannot start opens its video outside the app.
 */
class YouTubeCallback(
    private val fragment: Fragment,
    private val fullscreenHelper: YouTubeFullscreenHelper
) : YouTubePlayerHelper.Callback {

    override fun onPlayerUnavailable(helper: YouTubePlayerHelper, result: YouTubeInitializationResult) {
        val context = fragment.context ?: return
        helper.openOutside(context)
    }

    override fun onFullscreenRequested(helper: YouTubePlayerHelper) {
        fullscreenHelper.openFullscreenDialog(fragment, helper)
    }
}
