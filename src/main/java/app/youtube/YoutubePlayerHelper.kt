package app.youtube

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.widget.Toast
import app.feed2.FullscreenContext
import player.PlayerContext
import playerhelper.BasePlayerHelper
import playback.PlaybackPosition
import mint.dating.R
import youtubeplayer.YouTubePlayer
import youtubeservice.PlayerCallbackStub
import youtubeservice.PlayerRemoteException
import youtubeservice.PlayerStateStub
import youtubeservice.PlaybackEventsStub
import youtubeservice.YouTubePlayerImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives one embedded player for videoId. The player exists only from a successful init until
 * release or REQ_RELEASE_PLAYER, and isReady follows that.
 */
class YoutubePlayerHelper(context: PlayerContext, val videoId: String) : BasePlayerHelper(context), Handler.Callback {

    var fragment: YouTubeFragment? = null

    var playerLifecycle: FullscreenContext? = null

    val position = PlaybackPosition()

    var player: YouTubePlayer? = null

    var handler: Handler? = null

    override val isReady: Boolean
        get() = player != null

    val scheduled = AtomicBoolean(false)

    init {
        context.register()
    }

    /**
     * Pending messages are cleared first so a queued init cannot run after the release request.
     * Release then runs on the handler, after syncing position. Without a handler, nothing
     * happens.
     */
    override fun stop() {
        this.scheduled.set(false)
        handler?.let {
            it.removeCallbacksAndMessages(null)
            it.sendEmptyMessage(REQ_RELEASE_PLAYER)
        }
    }

    /**
     * Unlike stop, this tears down at once and drops the handler and view. A later updatePosition
     * creates a fresh handler.
     */
    fun release() {
        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
        scheduled.set(false)
        player?.let {
            (it as YouTubePlayerImpl).release(true)
            player = null
        }
        mainHandler.removeCallbacksAndMessages(null)
        view = null
    }

    inner class Callbacks {

    }

    inner class StateListener {

    }

    /**
     * Requires fragment and view to be set, because the !! throws otherwise. An empty key throws
     * before initialize is called.
     */
    fun initPlayer() {
        val playerFragment = fragment!!
        val developerKey = view!!.context.getString(R.string.google_app_id)
        val listener = object : YouTubePlayer.PlayerInitListener{
            override fun onSuccess(playerInsance: YouTubePlayer) {
                try {
                    player = playerInsance
                    // The state change stub is registered without a listener of its own
                    try {
                        val stateStub = PlayerStateStub(1)
                        stateStub.attachInterface(stateStub, "com.google.android.youtube.player.internal.IPlayerStateChangeListener")
                        (playerInsance as YouTubePlayerImpl).service.setPlayerStateChangeListener(stateStub)
                    } catch (e: RemoteException) {
                        throw PlayerRemoteException(e)
                    }
                    val stateListener = StateListener()
                    try {
                        (playerInsance as YouTubePlayerImpl).service.setPlaybackEventListener(PlaybackEventsStub(stateListener))
                    } catch (e: RemoteException) {
                        throw PlayerRemoteException(e)
                    }
                    val service = (playerInsance as YouTubePlayerImpl).service
                    try {
                        service.setAutoPlay(true)
                    } catch (e: RemoteException) {
                        throw PlayerRemoteException(e)
                    }
                    val callbackListener = PlayerCallbackListener(this, this@YoutubePlayerHelper, playerInsance)
                    try {
                        (playerInsance as YouTubePlayerImpl).service.setPlayerCallback(PlayerCallbackStub(callbackListener))
                    } catch (e: RemoteException) {
                        throw PlayerRemoteException(e)
                    }
                    // The video loads only when fully on screen. Otherwise the player is set up
                    // but left idle.
                    if (isVisibleEnough()) {
                        val videoId = videoId
                        // toInt keeps the low 32 bits, so millis above Int.MAX_VALUE wrap.
                        val start = position.positionMillis.toInt()
                        try {
                            service.loadVideo(start, videoId)
                        } catch (e: RemoteException) {
                            throw PlayerRemoteException(e)
                        }
                    }
                } catch (ise: IllegalStateException) {
                    // An IllegalStateException at any step restarts the whole initialization.
                    initPlayer()
                }

            }

            override fun onFailure() {
                // Shows a toast and opens the YouTube app's store page. If the view is gone, it
                // does nothing.
                view?.let { vw ->
                    Toast.makeText(vw.context, R.string.youtube_no_app, Toast.LENGTH_SHORT).show()
                    startYoutube(vw.context)
                }
            }

        }
        if (TextUtils.isEmpty(developerKey)) {
            throw IllegalArgumentException("Developer key cannot be null or empty")
        }
        playerFragment.developerKey = developerKey
        playerFragment.initListener = listener
        playerFragment.initialize()
    }

    private fun startYoutube(context: Context) {
        // Tries the market: scheme first and then the web page. It does nothing when neither
        // resolves.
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

    /**
     * Fields are copied, so later changes to the caller's object do not reach this helper. The
     * handler is created on the first call.
     */
    fun updatePosition(position: PlaybackPosition) {
        this.position.positionIndex = position.positionIndex
        this.position.positionMillis = position.positionMillis
        this.scheduled.set(false)
        if (this.handler == null) {
            this.handler = Handler(this)
        }
        this.handler!!.sendEmptyMessageDelayed(1000, 50L)
    }

    /**
     * Visible ratio is the clipped on-screen area over the full drawing area. Example: a 1080x600
     * view with 10 rows clipped gives 1080*590/648000 ≈ 0.983, which fails the 0.999 check. A
     * zero-area view gives false.
     */
    fun isVisibleEnough(): Boolean {
        var visibleRatio = 0f
        val fragment = this.fragment
        if (fragment != null && fragment.isVisible && fragment.view != null) {
            val visibleView = fragment.view!!
            val bounds = Rect()
            visibleView.getDrawingRect(bounds)
            val initArea = bounds.width() * bounds.height()
            val cliped = Rect()
            if (visibleView.getGlobalVisibleRect(cliped, Point()) && initArea > 0) {
                visibleRatio = (cliped.height() * cliped.width()).toFloat() / initArea
            }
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
                // Position is synced before release so a later load resumes there.
                syncPosition()
                player?.let {
                    (it as YouTubePlayerImpl).release(true)
                    player = null
                }
            }
        }
        return true
    }

    /**
     * Updates only positionMillis, leaving positionIndex unchanged. It does nothing without a
     * player. An IllegalStateException triggers a fresh initPlayer.
     */
    fun syncPosition() {
        player?.let {
            try {
                val millis = try {
                    (it as YouTubePlayerImpl).service.getCurrentTimeMillis()
                } catch (e: RemoteException) {
                    throw PlayerRemoteException(e)
                }
                position.positionMillis = millis.toLong()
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
