/*
 * Plays raw audio resources through one reused MediaPlayer and cancels device vibration. playSound
 * resets the player and loads the resource's file descriptor range. It can route the sound as a
 * ringtone stream, then prepares synchronously and starts. stopVibration picks the vibrator
 * service by API level.
 */
package app.webrtc

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.links.MainApplication2
import kotlinx.coroutines.flow.MutableStateFlow

class AlertPlayer(private val context: MainApplication2) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val player = MediaPlayer()
    private val _isAlertPlaying = MutableStateFlow(false)
    private var currentResId: Int = 0

    fun playSound(resId: Int, loop: Boolean, legacySystem: Boolean) {
        // A repeat of the last resource id does nothing, even after playback has ended, because
        // currentResId is never cleared.
        if (currentResId == resId) return
        currentResId = resId
        player.reset()
        val file = context.resources.openRawResourceFd(resId)
        if (legacySystem) {
            val attrs = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_RING)
                .build()
            player.setAudioAttributes(attrs)
        }
        try {
            player.setDataSource(file.fileDescriptor, file.startOffset, file.length)
        } finally {
            // Closing in finally releases the asset descriptor even when setDataSource throws.
            file.close()
        }
        player.isLooping = loop
        player.prepare()
        player.seekTo(0)
        player.start()
    }

    fun stopVibration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator.cancel()
        } else {
            val deprecatedVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            deprecatedVibrator.cancel()
        }
    }
}
