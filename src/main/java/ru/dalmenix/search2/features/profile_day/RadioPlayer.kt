package ru.dalmenix.search2.features.profile_day

import android.content.Context
import android.media.MediaPlayer

/**
 * The one audio player of the app's screens. A screen pauses it while it is not resumed, and only
 * what pause stopped is started again by resume.
 */
class RadioPlayer private constructor(val context: Context) {

    val player = MediaPlayer()
    private var pausedByScreen = false

    fun pause() {
        if (player.isPlaying) {
            player.pause()
            pausedByScreen = true
        }
    }

    fun resume() {
        if (pausedByScreen) {
            pausedByScreen = false
            player.start()
        }
    }

    companion object {
        @Volatile
        private var instance: RadioPlayer? = null

        fun getInstance(context: Context): RadioPlayer =
            instance ?: synchronized(this) {
                instance ?: RadioPlayer(context.applicationContext).also { instance = it }
            }
    }
}
