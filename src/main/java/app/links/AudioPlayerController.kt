package app.links

import android.media.AudioManager
import app.chat.DeferredActionFunction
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import malcdev.com.opusplayer.OpusPlayer
import ru.dalmenix.search2.repositories.OpusFileStore
import java.io.File
import java.io.FileInputStream

/**
 * Plays one voice file at a time, publishes Idle or Playing in state and reports the position to
 * progressListener about every 100 ms.
 */
internal class AudioPlayerController(private val repository: OpusFileStore) {
    var progressListener: TestListUpdater? = null
    var seekListener: DeferredActionFunction? = null

    private val player = OpusPlayer()
    private var playSelected = AudioManager.STREAM_MUSIC
    private var voiceFilePath = ""

    private val mState = MutableStateFlow(ComposerUtils.Idle)
    val state = mState.asStateFlow()

    private val mCancelStartPlaying = Channel<Unit>()

    private var startPlaybackJob: Deferred<File?>? = null
    private var progressCheckerJob: Job? = null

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
            val currentState = mState.value
            val newState = ComposerUtils.Playing
            if (mState.compareAndSet(currentState, newState)) {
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
            repository.resolveVoiceFile(filePathToSave)
        }
        val voiceFile = startPlaybackJob?.await()

        if (voiceFile != null) {
            preparingPlaying.cancel()
            while (true) {
                val currentState = mState.value
                val newState = ComposerUtils.Playing
                if (mState.compareAndSet(currentState, newState)) {
                    break
                }
            }
            voiceFilePath = voiceFile.absolutePath
            player.startPlaying(playSelected, FileInputStream(voiceFilePath))
            if (voiceTrackId != 0L) {
                player.seekToMillis(voiceTrackId)
            }
            progressListener?.invoke(voiceTrackId)

            // Polls the position every 100 ms while Playing; the loop ends only when a later start
            // or stopPlayback cancels the job.
            progressCheckerJob = CoroutineScope(Dispatchers.Default).launch {
                while (true) {
                    if (state.value == ComposerUtils.Playing) {
                        val millis = player.tellCurrentMillis()
                        progressListener?.invoke(millis)
                    }
                    delay(100)
                }
            }
        } else {
            preparingPlaying.cancel()
            while (true) {
                val currentState = mState.value
                val newState = ComposerUtils.Idle
                if (mState.compareAndSet(currentState, newState)) {
                    break
                }
            }
            // Channel() has no buffer, so send suspends until something receives from
            // mCancelStartPlaying.
            mCancelStartPlaying.send(Unit)
        }
    }

    /**
     * Same type is a no-op; a new type while playing restarts playback at the current position on
     * that stream.
     */
    suspend fun setStreamType(type: Int) {
        if (playSelected == type) return
        playSelected = type

        if (state.value == ComposerUtils.Playing) {
            startPlayback(player.tellCurrentMillis(), voiceFilePath)
        }
    }

    fun stopPlayback() {
        // Already Idle means nothing to stop, so repeated calls do nothing.
        if (state.value == ComposerUtils.Idle) return
        progressCheckerJob?.cancel()
        while (true) {
            val currentState = mState.value
            val newState = ComposerUtils.Idle
            if (mState.compareAndSet(currentState, newState)) {
                break
            }
        }
        player.stopPlaying()
    }
}
