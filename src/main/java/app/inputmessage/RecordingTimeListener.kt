/*
 * Receives the elapsed recording time in milliseconds, shows it as mm:ss, and at one minute stops
 * the recorder and turns the recording view into its playback state. It reads recordingListener
 * from the shared callbacks on each call, so with no listener set the time is not shown but the
 * one minute limit still stops recording.
 */
package app.inputmessage

import android.view.animation.Animation
import android.view.animation.AnimationSet
import mint.dating.R
import org.joda.time.LocalTime
import ru.dalmenix.search2.widgets.VoiceRecordingView
import app.listeners2.RunnableDispatcher
import app.listeners2.ShrinkBoundsAnimation
import app.listeners2.ViewMoveAnimation

class RecordingTimeListener(
    private val state: InputMessageFragment.VoiceRecordingCallbacks,
    private val fragment: InputMessageFragment
) : (Long) -> Unit {

    override fun invoke(length: Long) {
        state.recordingListener?.let { listener ->
            val time = LocalTime.fromMillisOfDay(length).toString("mm:ss")
            listener.recordingView.recordingTime.text = time
        }
        val maxVoiceMessageTimeLength = 60_000L
        // The check is >=, so exactly 60_000 ms, one minute, already stops recording.
        if (length >= maxVoiceMessageTimeLength) {
            fragment.voiceRecorder.stopRecording()
            state.recordingListener?.let { listener ->
                // Switch the recording view into playback mode
                val view = listener.recordingView
                view.recordingStopped = true
                // The playback range is the whole recorded length.
                view.playbackLength = view.recordingLength
                // The set shares its interpolator with every child; the shrink and move animations
                // run 300 ms alongside the fades.
                val set = AnimationSet(true)
                set.addAnimation(VoiceRecordingView.createFadeOutAnimation(view.cancel))
                set.addAnimation(VoiceRecordingView.createFadeOutAnimation(view.cancelLayout))
                set.addAnimation(VoiceRecordingView.createFadeOutAnimation(view.lockLayout))
                set.addAnimation(VoiceRecordingView.createFadeOutAnimation(view.timeLayout))
                set.addAnimation(VoiceRecordingView.createFadeInAnimation(view.playingLayout))
                val buttonImg = view.buttonImg
                val initialButtonImgRect = view.initialButtonImgRect
                val shrinkAnimation: Animation = ShrinkBoundsAnimation(initialButtonImgRect, buttonImg)
                shrinkAnimation.duration = 300L
                set.addAnimation(shrinkAnimation)
                val button = view.button
                val initialButtonPosition = view.initialButtonPosition
                val moveAnimation: Animation = ViewMoveAnimation(button, initialButtonPosition, RunnableDispatcher(0, view))
                moveAnimation.duration = 300L
                set.addAnimation(moveAnimation)
                view.startAnimation(set)
                view.playPauseButton.setImageResource(R.drawable.ui_messages_play_cream_2)
                view.buttonContentImg.setImageResource(R.drawable.icn_sm_send_white)
                view.buttonImg.setBackgroundResource(R.drawable.widget_button_orange)
                // 0 * 1000L is always zero, so playback starts at 00:00 with an empty progress
                // bar.
                val playingTime = LocalTime.fromMillisOfDay(0 * 1000L).toString("mm:ss")
                view.playingTime.text = playingTime
                view.progressView.progress = 0
                view.playPauseButton.setImageResource(R.drawable.ui_messages_play_cream_2)
            }
        }
    }
}
