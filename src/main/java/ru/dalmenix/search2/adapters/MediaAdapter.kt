/*
 * Wraps the audio manager, one reused MediaPlayer and the vibrator to produce call sounds and
 * ringing. playAudio loads a raw resource into the shared player and records its id in res.
 * Repeated requests for the sound already playing are therefore ignored until stopAudio, cleanUp
 * or natural completion clears res. Ring focus and vibration are started by separate calls and
 * released together by cleanUp, while speaker changes go to the audio manager and are mirrored in
 * speakerModeFlow for observers.
 */
package ru.dalmenix.search2.adapters

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.annotation.RawRes
import kotlinx.coroutines.flow.MutableStateFlow

class MediaAdapter(private val context: Context) {
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Reused for every sound; playAudio resets it before setting each new source.
     */
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Resource id of the sound last started; 0 means none, so any nonzero id is accepted after a
     * reset.
     */
    private var res = 0

    val speakerModeFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Focus changes are ignored; the same object is passed to both request and abandon so the pair
     * matches.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener {}

    fun cleanUp() {
        res = 0
        mediaPlayer.stop()
        stopVibration()
        audioManager.abandonAudioFocus(focusListener)
    }

    fun gainRingFocus() {
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN)
    }

    fun getRingVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_RING)
    }

    /**
     * Example: playAudio(A) twice in a row starts A once, and a later playAudio(B) resets the
     * player and switches; a non-looping sound clears res on completion so it can replay, while a
     * looping one keeps res set until it is stopped.
     */
    fun playAudio(@RawRes res: Int, isLoop: Boolean, isRing: Boolean = false) {
        if (this.res == res) {
            return
        }

        this.res = res
        mediaPlayer.reset()
        val afd = context.resources.openRawResourceFd(res)
        // Only ring sounds are tagged with the ring stream type; other sounds leave the attributes
        // as they are after reset.
        if (isRing) {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_RING).build()
            )
        }
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // The caller owns the descriptor and may close it once setDataSource returns.
        afd.close()

        mediaPlayer.isLooping = isLoop
        mediaPlayer.setOnCompletionListener { this.res = 0 }
        // Synchronous prepare blocks the calling thread until the resource is ready.
        mediaPlayer.prepare()
        mediaPlayer.seekTo(0)
        mediaPlayer.start()
    }

    fun stopAudio() {
        res = 0
        mediaPlayer.stop()
    }

    fun isInSilent(): Boolean{
        return audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
    }

    fun isVibrationEnabled(): Boolean{
        // True for normal and vibrate ringer modes, false for silent or any other mode.
        return arrayOf(AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE).contains(audioManager.ringerMode)
    }

    fun setSpeakerMode(value: Boolean) {
        with(audioManager) {
            // The mode is set to in-communication every time, whether the speaker is being turned
            // on or off.
            mode = AudioManager.MODE_IN_COMMUNICATION
            isSpeakerphoneOn = value
        }
        speakerModeFlow.value = value
    }

    fun startVibration() {
        // Timings in ms, alternating off and on: start at once, three 250 ms pulses separated by
        // 250 ms gaps, then a 1500 ms pause; repeat index 0 loops the whole pattern until
        // stopVibration.
        val pattern = longArrayOf(0, 250, 250, 250, 250, 250, 1500)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator

            val effect = VibrationEffect.createWaveform(pattern, 0)
            vibrator.vibrate(effect)
        } else {

            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, 0)
        }
    }

    /**
     * Cancels the same default vibrator that startVibration obtained the same way for each API
     * level.
     */
    fun stopVibration() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator

            vibrator.cancel()

        } else {

            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            vibrator.cancel()
        }
    }
}
