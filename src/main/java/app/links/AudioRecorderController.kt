/*
 * Records Opus audio to a file and reports the position to positionListener every 100 ms while
 * recording. startRecording stops any active recording, opens the file and runs the first tick.
 * Each tick reposts itself until isRecording is false, which stopRecording sets after removing the
 * pending tick.
 */
package app.links

import android.os.Handler
import java.io.FileNotFoundException
import java.io.FileOutputStream
import malcdev.com.opusrecorder.OpusRecorder

internal class AudioRecorderController {
    /**
     * Handler() takes the calling thread's looper, so ticks and listener calls run on that thread.
     */
    private val handler = Handler()
    private val tickRunnable = RecordingTicker()
    val recorder = OpusRecorder()
    private var isRecording = false
    var media_position: Long = 0
    var positionListener: ((Long) -> Unit)? = null

    inner class RecordingTicker : Runnable {
        override fun run() {
            if (isRecording) {
                media_position = recorder.tellCurrentMillis()
                val listener = positionListener
                if (listener != null) {
                    listener(media_position)
                }
                handler.postDelayed(this, 100)
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun startRecording(outputPath: String) {
        if (recorder.isActive) {
            handler.removeCallbacks(tickRunnable)
            isRecording = false
            recorder.stopRecording()
        }

        if (!isRecording) {
            media_position = 0
            // If opening the file throws, isRecording stays false and the recorder is not started.
            val outputStream = FileOutputStream(outputPath)
            isRecording = true
            recorder.startRecording(outputStream)
            val listener = positionListener
            if (listener != null) {
                listener(media_position)
            }
            tickRunnable.run()
        }
    }

    fun stopRecording() {
        if (isRecording) {
            handler.removeCallbacks(tickRunnable)
            isRecording = false
            recorder.stopRecording()
        }
    }
}
