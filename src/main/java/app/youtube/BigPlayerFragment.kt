/*
 * This fullscreen dialog plays one YouTube video from a saved position. onViewCreated puts a
 * YouTubeFragment into a FrameLayout and registers GlobalLayoutInitializer with this fragment, the
 * view and the player fragment. On success, playerListener loads the video at the resume position;
 * on failure, it opens the video elsewhere and dismisses. InitData travels in the fragment's
 * arguments as a Parcelable, and the player is released together with the view.
 */
package app.youtube

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import im.ene.toro.media.PlaybackInfo
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.utils.youtube.openVideoOutside

/**
 * The big (fullscreen) player for one list video, from the position in its InitData (argument
 * "toro:youtube:init_data"). When the player cannot start, the video opens in the YouTube app or
 * the browser and the dialog closes.
 */
class BigPlayerFragment : DialogFragment() {

    /**
     * Set only in onInitializationSuccess and cleared in onDestroyView, so it is null until the
     * player has started.
     */
    private var player: YouTubePlayer? = null

    /**
     * Read from the arguments on every access; the !! throws when ARG_INIT_DATA was never put into
     * them.
     */
    private val initData: InitData
        get() = requireArguments().getParcelable<InitData>(ARG_INIT_DATA)!!

    /** Read by GlobalLayoutInitializer, which starts the player once the dialog is laid out. */
    @JvmField
    val playerListener = object : YouTubePlayer.OnInitializedListener {
        override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
            this@BigPlayerFragment.player = player
            // loadVideo takes an Int of milliseconds but resumePosition is a Long. Clamping turns
            // a negative position into 0 and 3_000_000_000 into 2_147_483_647 instead of letting
            // it wrap.
            val millis = initData.playbackInfo.resumePosition.coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
            player.loadVideo(initData.videoId, millis)
        }

        override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
            // Once the fragment is detached, context is null and nothing opens, but the dialog is
            // still dismissed. The outside player gets the full Long position.
            context?.let { openVideoOutside(it, initData.videoId, initData.playbackInfo.resumePosition) }
            // The state-loss variant lets the dismiss go through even if the failure arrives after
            // the state was saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }

    /**
     * This id is the container that onViewCreated's replace targets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.youTubePlayerView }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val playerFragment = YouTubeFragment()
        // commitNow attaches the YouTubeFragment synchronously, before the layout listener that
        // uses it is registered.
        childFragmentManager.beginTransaction().replace(view.id, playerFragment).commitNow()
        view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutInitializer(this, view, playerFragment))
    }

    override fun onDestroyView() {
        // Nulling the field after release keeps any later call from reaching a released player.
        player?.release()
        player = null
        super.onDestroyView()
    }

    /** Which list item's video is shown (playerId is the item's order) and from where. */
    data class InitData(val playerId: Int, val videoId: String, val playbackInfo: PlaybackInfo) : Parcelable {
        /**
         * Fields are read in exactly the order writeToParcel writes them, so a change on one side
         * must be made on the other. A null videoId reads back as an empty string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            PlaybackInfo(parcel.readInt(), parcel.readLong())
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(playerId)
            parcel.writeString(videoId)
            parcel.writeInt(playbackInfo.resumeWindow)
            parcel.writeLong(playbackInfo.resumePosition)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<InitData> {
            override fun createFromParcel(parcel: Parcel) = InitData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<InitData>(size)
        }
    }

    companion object {
        const val ARG_INIT_DATA = "toro:youtube:init_data"
    }
}
