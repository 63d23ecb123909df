package ru.dalmenix.search2.activities.feeds.utils.youtube

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import im.ene.toro.ToroPlayer

/**
 * Keeps one YouTubePlayerHelper per list item and puts a player fragment into the item's player view
 * (the view needs its own id and must be attached to the window).
 */
class YouTubePlayerManager(
    private val parentFragment: Fragment,
    private val youTubeCallback: YouTubePlayerHelper.Callback?
) {
    private val helpers = HashMap<ToroPlayer, YouTubePlayerHelper>()

    /** Null when the item's view has no id, is not attached or the host fragment is not added. */
    fun obtainHelper(player: ToroPlayer, videoId: String): YouTubePlayerHelper? {
        val view = player.playerView
        if (view.id == View.NO_ID || !view.isAttachedToWindow || !parentFragment.isAdded) {
            return null
        }
        val fragmentManager = parentFragment.childFragmentManager
        helpers[player]?.let { old ->
            val oldFragment = old.fragment
            old.release()
            oldFragment?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }
        val helper = YouTubePlayerHelper(player, videoId, youTubeCallback)
        val fragment = YouTubePlayerSupportFragmentX.newInstance()
        helper.fragment = fragment
        helpers[player] = helper
        fragmentManager.beginTransaction().replace(view.id, fragment).commitNowAllowingStateLoss()
        return helper
    }

    /** Removes the item's player fragment and releases its helper; a second call does nothing. */
    fun releaseHelper(player: ToroPlayer) {
        val helper = helpers.remove(player) ?: return
        val fragment = helper.fragment
        helper.fragment = null
        helper.release()
        fragment?.let {
            if (parentFragment.isAdded) {
                parentFragment.childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
    }
}
