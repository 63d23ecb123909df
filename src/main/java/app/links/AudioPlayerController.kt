package app.links

import android.media.AudioManager
import app.pririnor.PrivacySelectionListener
import app.tests2.TestListUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import malcdev.com.opusplayer.OpusPlayer
import ru.dalmenix.search2.repositories.OpusFileStore
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Plays one voice file at a time, publishes Idle or Playing in state and reports the position to
 * progressListener about every 100 ms.
 */
internal class AudioPlayerController(private val repository: OpusFileStore) {
    var progressListener: TestListUpdater? = null
    /** Run when a playback completes, after the state has gone back to Idle. */
    var seekListener: (() -> Unit)? = null

    val player = OpusPlayer()
    private var playSelected = AudioManager.STREAM_MUSIC
    private var voiceFilePath = ""

    /** Idle, Playing or Paused; the chat's pause and resume set it as they drive the player. */
    val state = MutableStateFlow(PlayerState.Idle)

    private val mCancelStartPlaying = Channel<Unit>()

    private var startPlaybackJob: Deferred<File?>? = null
    /** Polls the position while playing; cancelled by a new start, stopPlayback or a completed playback. */
    var progressCheckerJob: Job? = null

    init {
        player.setOnCompletionListener(PrivacySelectionListener(this))
    }

    /**
     * voiceTrackId is the start position in milliseconds: it goes to seekToMillis and
     * progressListener, and 0 starts from the beginning.
     */
    suspend fun startPlayback(voiceTrackId: Long, filePathToSave: String?) {
        progressCheckerJob?.cancel()

        if (player.isActive) {
            player.stopPlaying()
        }

        // Retries until the state is set to Playing, whatever it held before.
        while (true) {
            val currentState = state.value
            val newState = PlayerState.Playing
            if (state.compareAndSet(currentState, newState)) {
                break
            }
        }

        // If finding the file takes longer than 400 ms, a signal goes to mCancelStartPlaying; a
        // quicker result cancels this job first.
        val preparingPlaying = CoroutineScope(Dispatchers.Main).launch {
            delay(400)
            mCancelStartPlaying.trySend(Unit)
        }

        // A lookup still running from an earlier call is cancelled, so only the newest request
        // reaches playback.
        startPlaybackJob?.cancel()
        startPlaybackJob = CoroutineScope(Dispatchers.IO).async {
            resolveVoiceFile(filePathToSave)
        }
        val voiceFile = startPlaybackJob?.await()

        if (voiceFile != null) {
            preparingPlaying.cancel()
            while (true) {
                val currentState = state.value
                val newState = PlayerState.Playing
                if (state.compareAndSet(currentState, newState)) {
                    break
                }
            }
            voiceFilePath = voiceFile.absolutePath
            player.startPlaying(playSelected, FileInputStream(voiceFilePath))
            if (voiceTrackId != 0L) {
                player.seekToMillis(voiceTrackId)
            }
            progressListener?.invoke(voiceTrackId)

            // Polls the position every 100 ms while Playing; the loop ends when a later start,
            // stopPlayback or the end of playback cancels the job.
            progressCheckerJob = CoroutineScope(Dispatchers.Default).launch {
                while (true) {
                    if (state.value == PlayerState.Playing) {
                        val millis = player.tellCurrentMillis()
                        progressListener?.invoke(millis)
                    }
                    delay(100)
                }
            }
        } else {
            preparingPlaying.cancel()
            while (true) {
                val currentState = state.value
                val newState = PlayerState.Idle
                if (state.compareAndSet(currentState, newState)) {
                    break
                }
            }
            // Channel() has no buffer, so trySend delivers only when something is already
            // receiving from mCancelStartPlaying.
            mCancelStartPlaying.trySend(Unit)
        }
    }

    /**
     * Same type is a no-op; a new type while playing restarts playback at the current position on
     * that stream.
     */
    suspend fun setStreamType(type: Int) {
        if (playSelected == type) return
        playSelected = type

        if (state.value == PlayerState.Playing) {
            startPlayback(player.tellCurrentMillis(), voiceFilePath)
        }
    }

    /**
     * The file to play for pathOrUrl: a file that exists at that path, else the cached download of
     * that URL, fetched now when it is not cached yet. Null when there is nothing to play or the
     * download fails.
     */
    private fun resolveVoiceFile(pathOrUrl: String?): File? {
        if (pathOrUrl.isNullOrEmpty()) return null
        val local = File(pathOrUrl)
        if (local.exists()) return local
        val cached = repository.getCacheFile(pathOrUrl)
        if (cached.exists()) return cached
        return try {
            repository.downloadTo(cached, pathOrUrl)
            cached
        } catch (e: IOException) {
            // A partial download is not kept, so the next attempt fetches the file again.
            cached.delete()
            null
        }
    }

    fun stopPlayback() {
        // Already Idle means nothing to stop, so repeated calls do nothing.
        if (state.value == PlayerState.Idle) return
        progressCheckerJob?.cancel()
        while (true) {
            val currentState = state.value
            val newState = PlayerState.Idle
            if (state.compareAndSet(currentState, newState)) {
                break
            }
        }
        player.stopPlaying()
    }
}
