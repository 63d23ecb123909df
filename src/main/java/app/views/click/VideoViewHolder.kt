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
import app.player.PlayerCallback
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

/**
 * playerHelpers is shared with other holders and holds only weak references.
 */
class VideoViewHolder(
    group: ViewGroup,
    callback: PostFragment,
    private val helperManager: HelperFactory,
    private val playerHelpers: ArrayList<rm.o_2<WeakReference<il.a_2>, WeakReference<ImageView>>>,
    private val playerIdSeed: Int,
    private val playerCallback: PlayerCallback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(
        R.layout.item_post_video,
        group,
        false
    )
), gl.e_2 {

    /* data binding */
    lateinit var videoData: PostCommentsAdapter.VideoItem


    /* Views */
    val thumbnailView: TaborImageView = itemView.findViewById(R.id.ivThumbnail)
    val playerViewContainer: AspectRatioFrameLayout = itemView.findViewById(R.id.playerViewContainer)
    val playerView: ViewGroup = itemView.findViewById(R.id.playerView)
    val playButton: ImageView = itemView.findViewById(R.id.ivPlay)

    /* Binders */
    val thumbnailBinder = TaborImageViewBitmapTarget(thumbnailView)

    /* Logic */
    private var videoHelper: YoutubePlayerHelper? = null


    /* listeners */
    init {
        playButton.setOnClickListener(ItemClickListener(this, callback))
    }

    /**
     * Each playerView gets its own id, distinct across holders until the counter wraps.
     */
    init {
        // Take the next id from the shared counter, wrapping past 0xFFFFFF back to 1.
        val counter = IdGenerator.nextId
        var current: Int
        // If another thread changes the counter between get and compareAndSet, the loop retries
        // with the new value.
        do {
            current = counter.get()
            var next = current + 1
            if (next > 0x00FFFFFF) {
                next = 1
            }
        } while (!counter.compareAndSet(current, next))
        // The value from before the increment is used. For example, counter 0x00FFFFFF gives this
        // holder 0x00FFFFFF and leaves the counter at 1.
        playerView.id = current
        thumbnailView.apply {
            setCornerRadius(0f)
            setAdjustViewBounds(true)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun b() = videoHelper?.b() ?: false
    override fun d(): View = playerView
    /**
     * True for any result from 0.999 upward, including values just below 1.
     */
    override fun e()
        = gl.f_2.a(this, itemView.parent) >= 0.999
    override fun g(container: Container, position: jl.a_2) {
        // A helper is obtained once per binding. Only a non-null result is added to the shared
        // list.
        if (videoHelper == null) {
            videoHelper = helperManager.obtainHelper(this, videoData.videoUrl)
            videoHelper?.let {
                playerHelpers.add(rm.o_2(WeakReference(it), WeakReference(playButton)))
            }
        }
        videoHelper?.d = container
        videoHelper?.updatePosition(position)

        thumbnailView.visibility = View.VISIBLE
    }
    /**
     * syncPosition() runs first so the position read is current. With no helper, a default value
     * is returned.
     */
    override fun h(): jl.a_2 {
        videoHelper?.let {
            it.syncPosition()
            with(it.position) {
                return jl.a_2(b, c)
            }
        }
        return jl.a_2()
    }
    override fun pause() {
        videoHelper?.d()

        thumbnailView.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE
    }
    /**
     * The helper is handed back to helperManager, not released here. Nulling it makes the next g()
     * obtain a new one.
     */
    override fun release() {
        thumbnailView.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE

        helperManager.detachHelper(this)
        videoHelper = null
    }
}
