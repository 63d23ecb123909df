package ru.dalmenix.search2.activities.feeds.utils.youtube

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import im.ene.toro.ToroPlayer
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import ru.dalmenix.search.R

/**
 * Plays one YouTube video inside a feed item. The player fragment is placed into the item's player
 * view by YouTubePlayerManager; the player itself is created on play() and dropped on pause() and
 * release(), keeping the position in between.
 */
class YouTubePlayerHelper(
    player: ToroPlayer,
    val videoId: String,
    private val callback: Callback?
) : ToroPlayerHelper(player) {

    interface Callback {
        /** The inline player could not start: the video is opened outside the app instead. */
        fun onPlayerUnavailable(helper: YouTubePlayerHelper, result: YouTubeInitializationResult)

        /** The user asked the inline player for fullscreen. */
        fun onFullscreenRequested(helper: YouTubePlayerHelper)
    }

    var fragment: YouTubePlayerSupportFragmentX? = null

    private var youTubePlayer: YouTubePlayer? = null
    private val playbackInfo = PlaybackInfo()
    private var wantsPlaying = false

    override fun initialize(playbackInfo: PlaybackInfo) {
        this.playbackInfo.resumeWindow = playbackInfo.resumeWindow
        this.playbackInfo.resumePosition = playbackInfo.resumePosition
    }

    override fun play() {
        wantsPlaying = true
        youTubePlayer?.let {
            it.play()
            return
        }
        val playerFragment = fragment ?: return
        val context = player.playerView.context
        playerFragment.initialize(context.getString(R.string.google_app_id), object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
                youTubePlayer = player
                player.setOnFullscreenListener { isFullscreen ->
                    if (isFullscreen) callback?.onFullscreenRequested(this@YouTubePlayerHelper)
                }
                // A pause or release that came while the player was starting wins.
                if (wantsPlaying) {
                    player.loadVideo(videoId, startMillis())
                } else {
                    player.release()
                    youTubePlayer = null
                }
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
                wantsPlaying = false
                callback?.onPlayerUnavailable(this@YouTubePlayerHelper, result)
            }
        })
    }

    override fun pause() {
        wantsPlaying = false
        youTubePlayer?.let {
            savePosition(it)
            it.pause()
        }
    }

    override fun isPlaying(): Boolean = youTubePlayer?.isPlaying ?: false

    override fun getLatestPlaybackInfo(): PlaybackInfo {
        youTubePlayer?.let { savePosition(it) }
        return PlaybackInfo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
    }

    override fun release() {
        wantsPlaying = false
        youTubePlayer?.let {
            savePosition(it)
            it.release()
        }
        youTubePlayer = null
        super.release()
    }

    /** Opens the video in the YouTube app, else in the browser, from the kept position. */
    fun openOutside(context: Context) {
        openVideoOutside(context, videoId, startMillis().toLong())
    }

    private fun savePosition(player: YouTubePlayer) {
        playbackInfo.resumeWindow = 0
        playbackInfo.resumePosition = player.currentTimeMillis.toLong()
    }

    private fun startMillis(): Int =
        if (playbackInfo.resumePosition > 0) playbackInfo.resumePosition.coerceAtMost(Int.MAX_VALUE.toLong()).toInt() else 0

    override fun toString(): String = "YouTubePlayerHelper{videoId='$videoId', player=$player}"
}

/** Opens videoId in the YouTube app, else in the browser, from positionMillis; a toast when neither can. */
fun openVideoOutside(context: Context, videoId: String, positionMillis: Long) {
    val seconds = positionMillis.coerceAtLeast(0) / 1000
    val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId?t=$seconds"))
    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId&t=${seconds}s"))
    when {
        appIntent.resolveActivity(context.packageManager) != null -> context.startActivity(appIntent)
        webIntent.resolveActivity(context.packageManager) != null -> context.startActivity(webIntent)
        else -> Toast.makeText(context, R.string.youtube_no_app, Toast.LENGTH_SHORT).show()
    }
}
