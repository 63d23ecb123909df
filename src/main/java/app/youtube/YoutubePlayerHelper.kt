/*
 * Connects a list player slot to a YouTube player fragment. updatePosition (also reached through
 * initialize) stores the position into the shared PlaybackInfo and creates a Handler with this
 * class as its callback. play posts REQ_INIT_PLAYER 50 ms later, and handleMessage runs initPlayer
 * only if the fragment is visible. initPlayer initializes the fragment with the key from
 * R.string.google_app_id and loads the video only when the fragment is fully on screen. pause
 * cancels pending messages and posts a release that saves the position first, while release tears
 * everything down at once.
 */
package app.youtube

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.feed2.FullscreenContext
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import im.ene.toro.ToroPlayer
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import mint.dating.R
import java.util.concurrent.atomic.AtomicBoolean

class YoutubePlayerHelper(val context: ToroPlayer, val videoId: String) : ToroPlayerHelper(context), Handler.Callback {

    /**
     * Must be set before REQ_INIT_PLAYER is handled, because initPlayer dereferences it with !!.
     */
    @JvmField var fragment: YouTubeFragment? = null

    @JvmField var playerLifecycle: FullscreenContext? = null

    /**
     * One mutable instance holds the resume window and position. Callers get copies of it.
     */
    val position = PlaybackInfo()

    var player: YouTubePlayer? = null

    /**
     * Created on the thread that calls updatePosition, so messages run on that thread's looper.
     */
    @JvmField var handler: Handler? = null

    /** The list item's player view; cleared on release. */
    private var view: View? = context.playerView

    private val mainHandler = Handler(Looper.getMainLooper())

    val isReady: Boolean
        get() = player != null

    /**
     * Set true by play. Set false by pause, release and updatePosition.
     */
    @JvmField val scheduled = AtomicBoolean(false)

    /** Keeps the position the list hands over and prepares the handler that starts the player. */
    override fun initialize(playbackInfo: PlaybackInfo) {
        updatePosition(playbackInfo)
    }

    /** The player is made 50 ms later on the handler, and only while the fragment is visible. */
    override fun play() {
        scheduled.set(true)
        handler?.sendEmptyMessageDelayed(REQ_INIT_PLAYER, 50L)
    }

    /**
     * Reports playing whenever a player instance exists, even when loadVideo was skipped for low
     * visibility.
     */
    override fun isPlaying(): Boolean = isReady

    override fun getLatestPlaybackInfo(): PlaybackInfo {
        syncPosition()
        return PlaybackInfo(position.resumeWindow, position.resumePosition)
    }

    override fun pause() {
        this.scheduled.set(false)
        handler?.let {
            // Clearing the queue first stops a delayed REQ_INIT_PLAYER from creating a player
            // after pause.
            it.removeCallbacksAndMessages(null)
            it.sendEmptyMessage(REQ_RELEASE_PLAYER)
        }
    }

    /**
     * Unlike pause, this tears down at once and drops the handler and view. A later updatePosition
     * creates a fresh handler.
     */
    override fun release() {
        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
        scheduled.set(false)
        player?.let {
            // Unlike the pause path, no syncPosition runs before release here.
            it.release()
            player = null
        }
        mainHandler.removeCallbacksAndMessages(null)
        view = null
        super.release()
    }

    fun initPlayer() {
        // Both fragment and view must be non-null, otherwise this throws NullPointerException.
        val playerFragment = fragment!!
        val developerKey = view!!.context.getString(R.string.google_app_id)
        val listener = object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, playerInsance: YouTubePlayer, wasRestored: Boolean) {
                try {
                    player = playerInsance
                    // The video loads only when fully on screen. Otherwise the player is set up
                    // but left idle. loadVideo starts playing as soon as the video is loaded.
                    if (isVisibleEnough()) {
                        // Converts the millisecond Long to the Int that loadVideo takes, e.g.
                        // 90000L becomes 90000.
                        val start = position.resumePosition.toInt()
                        playerInsance.loadVideo(videoId, start)
                    }
                } catch (ise: IllegalStateException) {
                    initPlayer()
                }
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
                view?.let { vw ->
                    Toast.makeText(vw.context, R.string.youtube_no_app, Toast.LENGTH_SHORT).show()
                    // On failure, shows a toast and sends the user to the YouTube app's store
                    // page.
                    startYoutube(vw.context)
                }
            }
        }
        if (TextUtils.isEmpty(developerKey)) {
            throw IllegalArgumentException("Developer key cannot be null or empty")
        }
        playerFragment.initialize(developerKey, listener)
    }

    private fun startYoutube(context: Context) {
        // Tries the market: link first and falls back to the web store page. If neither resolves,
        // nothing happens.
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.youtube"))
        if (myIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(myIntent)
        } else {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.youtube"))
            if (webIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(webIntent)
            }
        }
    }

    fun updatePosition(position: PlaybackInfo) {
        this.position.resumeWindow = position.resumeWindow
        this.position.resumePosition = position.resumePosition
        this.scheduled.set(false)
        this.view = context.playerView
        if (this.handler == null) {
            this.handler = Handler(this)
        }
        this.handler!!.sendEmptyMessageDelayed(1000, 50L)
    }

    fun isVisibleEnough(): Boolean {
        var visibleRatio = 0f
        val fragment = this.fragment
        if (fragment != null && fragment.isVisible && fragment.view != null) {
            val visibleView = fragment.view!!
            val bounds = Rect()
            visibleView.getDrawingRect(bounds)
            // Full drawn area of the fragment view. It is compared with the part left after
            // clipping by ancestors and the screen.
            val initArea = bounds.width() * bounds.height()
            val cliped = Rect()
            // getGlobalVisibleRect returns false when nothing is visible. The initArea check
            // prevents division by zero.
            if (visibleView.getGlobalVisibleRect(cliped, Point()) && initArea > 0) {
                visibleRatio = (cliped.height() * cliped.width()).toFloat() / initArea
            }
            // Needs practically the whole view. For example, a 1080x608 view clipped to 1080x607
            // gives 655560/656640 ≈ 0.9984, which fails.
            return visibleRatio >= 0.999
        }
        return false
    }

    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            REQ_INIT_PLAYER -> {
                fragment?.let {
                    if (it.isVisible) {
                        initPlayer()
                    }
                }
            }
            REQ_RELEASE_PLAYER -> {
                // The position is read before the player is released, so a later play resumes
                // where it stopped.
                syncPosition()
                player?.let {
                    it.release()
                    player = null
                }
            }
        }
        // Every message is reported as handled, including codes without a branch.
        return true
    }

    /**
     * Updates only resumePosition, leaving resumeWindow unchanged. It does nothing without a
     * player. An IllegalStateException triggers a fresh initPlayer.
     */
    fun syncPosition() {
        player?.let {
            try {
                val millis = it.currentTimeMillis
                // currentTimeMillis is an Int in milliseconds, widened to Long.
                position.resumePosition = millis.toLong()
            } catch (ise: IllegalStateException) {
                initPlayer()
            }
        }
    }

    override fun toString(): String {
        return "Toro:Yt:Helper{videoId='$videoId', player=$context}"
    }

    companion object {
        private const val REQ_INIT_PLAYER = 1001
        private const val REQ_RELEASE_PLAYER = 1002
    }
}
