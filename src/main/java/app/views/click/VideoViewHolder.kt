/*
 * Hosts a post video as a Toro player in a list, with playback run by a YoutubePlayerHelper taken
 * from helperManager. initialize() attaches that helper once, records it with the play button in
 * the shared playerHelpers list and initializes it. release() removes that entry, detaches from
 * helperManager and clears the helper. Toro counts it as wanting to play only when it is nearly
 * fully visible, yet play() itself does nothing. At creation the player view gets its own id from
 * a shared atomic counter.
 */
package app.views.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.IdGenerator
import app.feed.comments.PostCommentsAdapter
import app.feed.post.PostFragment
import app.imagetargets.TaborImageViewBitmapTarget
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

class VideoViewHolder(
    group: ViewGroup,
    callback: PostFragment,
    private val helperManager: HelperFactory,
    private val playerHelpers: ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>,
    @JvmField val playerIdSeed: Int,
    @JvmField val playerCallback: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(
        R.layout.item_post_video,
        group,
        false
    )
), ToroPlayer {

    /* data binding */
    lateinit var videoData: PostCommentsAdapter.VideoItem


    /* Views */
    @JvmField val thumbnailView: TaborImageView = itemView.findViewById(R.id.ivThumbnail)
    val playerViewContainer: AspectRatioFrameLayout = itemView.findViewById(R.id.playerViewContainer)
    val playerView: ViewGroup = itemView.findViewById(R.id.playerView)
    @JvmField val playButton: ImageView = itemView.findViewById(R.id.ivPlay)

    /* Binders */
    val thumbnailBinder = TaborImageViewBitmapTarget(thumbnailView)

    /* Logic */
    @JvmField var videoHelper: YoutubePlayerHelper? = null


    /* listeners */
    init {
        playButton.setOnClickListener(ItemClickListener(this, callback))
    }

    init {
        // Take the next id from the shared counter, wrapping past 0xFFFFFF back to 1.
        val counter = IdGenerator.nextId
        var current: Int
        // compareAndSet retries when another thread moved the counter between get and set. The
        // holder keeps current, not next: a counter at 5 gives id 5 and stores 6, and a counter at
        // 0xFFFFFF gives 0xFFFFFF and stores 1.
        do {
            current = counter.get()
            var next = current + 1
            if (next > 0x00FFFFFF) {
                next = 1
            }
        } while (!counter.compareAndSet(current, next))
        // Each holder's playerView thus carries an id distinct from the other holders' until the
        // counter wraps.
        playerView.id = current
        thumbnailView.apply {
            setCornerRadius(0f)
            setAdjustViewBounds(true)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun isPlaying() = videoHelper?.isPlaying ?: false
    override fun getPlayerView(): View = playerView
    override fun getPlayerOrder(): Int = adapterPosition
    /** The list does not start videos: playback starts from the play button's click handler. */
    override fun play() {}
    /**
     * Needs at least 99.9% of the item visible within its parent: a visible offset of 0.95 returns
     * false.
     */
    override fun wantsToPlay()
        = ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.999
    override fun initialize(container: Container, position: PlaybackInfo) {
        // A null from attach leaves no entry in playerHelpers and skips the helper's initialize
        // below; videoData must be bound before this runs.
        if (videoHelper == null) {
            videoHelper = helperManager.attach(this, videoData.videoUrl)
            videoHelper?.let {
                playerHelpers.add(Pair(WeakReference(it), WeakReference(playButton)))
            }
        }
        videoHelper?.initialize(container, position)

        thumbnailView.visibility = View.VISIBLE
    }
    /**
     * The helper reads the player's current position. With no helper, a default value is
     * returned.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return videoHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }
    override fun pause() {
        videoHelper?.pause()

        thumbnailView.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE
    }
    /**
     * The helper is handed back to helperManager, not released here. Nulling it makes the next initialize()
     * obtain a new one.
     */
    override fun release() {
        // Matches by identity and also prunes entries whose helper was garbage collected.
        playerHelpers.removeAll { pair ->
            val helper = pair.first.get()
            helper == null || helper === videoHelper
        }
        thumbnailView.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE

        helperManager.detach(this)
        videoHelper = null
    }
}
