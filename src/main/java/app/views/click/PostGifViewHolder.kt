/*
 * Plays a post's gif, stored as mp4, as a Toro player inside a list. initialize() lazily creates
 * one ExoPlayerViewHelper and one GifPlaybackListener, records the helper with the play button in
 * the shared playerHelpers list, and shows the thumbnail until playback reports playing. pause()
 * and release() bring back the thumbnail and play button. release() unregisters, drops and nulls
 * both objects, so the next initialize() starts from scratch, which is how the listener restarts a
 * finished gif.
 */
package app.views.click

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.deleteprofile.ClickHandler
import app.feed.comments.PostCommentsAdapter
import app.imagetargets.TaborImageViewBitmapTarget
import app.ui.profile3.MultiClickListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

class PostGifViewHolder(
    group: ViewGroup,
    playerHelpers: ArrayList<Pair<WeakReference<ToroPlayerHelper>, WeakReference<ImageView>>>,
    playerCallbackRef: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(
        R.layout.item_post_gif,
        group,
        false
    )
), ToroPlayer {

    /* data binding */
    lateinit var gifData: PostCommentsAdapter.ShortContentItem
    /**
     * Shared with other holders; each entry pairs weak references to a helper and its play button.
     * This holder adds its entry once per helper and removes it in release().
     */
    internal val playerHelpers = playerHelpers
    val playerCallbackRef = playerCallbackRef

    /* Views */
    val thumbnailView: TaborImageView = itemView.findViewById(R.id.ivThumbnail)
    val playerContainer: AspectRatioFrameLayout = itemView.findViewById(R.id.playerViewContainer)
    val playerView: PlayerView = itemView.findViewById(R.id.playerView)
    val playButton: ImageView = itemView.findViewById(R.id.ivPlay)
    val progressView: View = itemView.findViewById(R.id.vProgress)

    /* Binders */
    val thumbnailBinder = TaborImageViewBitmapTarget(thumbnailView)

    /* Logic */
    var playerHelper: ExoPlayerViewHelper? = null
    /**
     * Registered on playerHelper; null before the first initialize() and after release().
     */
    private var playerCallback: GifPlaybackListener? = null

    init {
        playButton.setOnClickListener(MultiClickListener(2, this))
        playerContainer.setOnClickListener(ClickHandler(2, this))

        thumbnailView.apply {
            setCornerRadius(0f)
            setAdjustViewBounds(true)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun isPlaying() = playerHelper?.isPlaying ?: false

    override fun getPlayerView(): View = playerView

    override fun wantsToPlay() = true

    override fun getPlayerOrder(): Int = adapterPosition

    /** The list does not start gifs: playback starts from the play button's click handler. */
    override fun play() {}

    override fun initialize(container: Container, position: PlaybackInfo) {
        // gifData must be bound before the first call, because the helper's Uri is read from
        // gifData.content.mp4.
        val helper =
            playerHelper ?: ExoPlayerViewHelper(this, Uri.parse(gifData.content.mp4), null).also {
                this.playerHelper = it
                playerHelpers.add(Pair(WeakReference(it), WeakReference(playButton)))
            }
        // Created only when absent, so repeated calls keep the listener holding the first
        // container and PlaybackInfo; playerHelper!! below refers to the helper ensured just
        // above.
        playerCallback ?: GifPlaybackListener(this, container, position).also {
            this.playerCallback = it

            playerHelper!!.addPlayerEventListener(it)
        }
        helper.initialize(container, position)
        // The thumbnail stays visible until the listener's onPlaying() hides it.
        thumbnailView.visibility = View.VISIBLE
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun pause() {
        playerHelper?.pause()
        thumbnailView.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE
    }

    override fun release() {
        playerHelpers.removeAll { pair ->
            val helper = pair.first.get()
            // Matches by identity, and also prunes entries whose helper has been garbage
            // collected.
            helper == null || helper === playerHelper
        }
        thumbnailView.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE

        // The listener is removed while playerHelper is still set; after the null assignment
        // below, this removal could no longer reach the helper.
        playerCallback?.let {
            playerHelper?.removePlayerEventListener(it)
            playerCallback = null
        }
        // Nulling the helper makes the next initialize() create a new one.
        playerHelper?.release()
        playerHelper = null
    }
}
