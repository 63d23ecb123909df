/*
 * A compound view for a voice message that inflates its layout into itself, then drives a
 * play/pause icon, a progress bar and an m:ss time label from four properties. The progress bar is
 * the only store for duration (its max) and position (its progress). Setting style, playStyle or
 * position redraws through updateViews, but setting duration does not. Play/pause clicks are
 * forwarded to a single replaceable listener.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AudioMessageBinding
import mint.dating.R
import org.joda.time.LocalTime

class VoiceMessageWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    // Bound on first use, after the layout has been inflated into this view
    private val binding: AudioMessageBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Binds the first child, which is the root that init inflates into this view. Reading
        // binding before that inflate would pass null.
        AudioMessageBinding.bind(getChildAt(0))
    }

    /**
     * Only 1 and 2 are accepted. Any other value is stored first, and then updateViews throws
     * IllegalArgumentException from inside this setter.
     */
    var style = 1
        set(value) {
            field = value
            updateViews()
        }

    var playStyle = 1
        set(value) {
            field = value
            updateViews()
        }

    var duration: Long
        get() = binding.progressBar.max.toLong()
        set(value) {
            binding.progressBar.max = value.toInt()
        }

    var position: Long
        get() = binding.progressBar.progress.toLong()
        set(value) {
            binding.progressBar.progress = value.toInt()
            updateViews()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_audio_message, this)
        binding.playPauseView.setOnClickListener {
            playPauseListener?.onPlayPause()
        }
    }

    fun updateViews() {
        val imageId: Int
        val progressDrawable: Int

        when (style) {
            1 -> {
                imageId = when (playStyle) {
                    1 -> R.drawable.ui_messages_play_cream
                    2 -> R.drawable.ui_messages_pause_cream
                    else -> throw IllegalArgumentException("Invalid playStyle")
                }

                progressDrawable = R.drawable.test_progress_line
            }
            2 -> {
                imageId = when (playStyle) {
                    1 -> R.drawable.ui_messages_play_white
                    2 -> R.drawable.ui_messages_pause_white
                    else -> throw IllegalArgumentException("Invalid playStyle")
                }

                progressDrawable = R.drawable.test_progress_line_white
            }
            else -> throw IllegalArgumentException("Invalid style")
        }

        // With the play icon (1) the label shows the total length, and with the pause icon (2) it
        // shows the elapsed position. The "m:ss" pattern drops hours, so 75000 ms and 3675000 ms
        // both show 1:15.
        if (playStyle == 1) {
            binding.audioMessageLeftView.text = LocalTime.fromMillisOfDay(duration)
                .toString("m:ss")
        } else {
            binding.audioMessageLeftView.text = LocalTime.fromMillisOfDay(position)
                .toString("m:ss")
        }

        binding.playPauseView.setImageResource(imageId)
        binding.progressBar.progressDrawable = context.getDrawable(progressDrawable)
    }

    /**
     * This initializer runs after the init block, so a listener assigned during init would be
     * reset to null. The click handler reads the field only when clicked and does nothing while it
     * is null.
     */
    private var playPauseListener: OnPlayPauseListener? = null

    fun setOnPlayPauseClickListener(listener: OnPlayPauseListener) {
        playPauseListener = listener
    }

    fun setOnPlayPauseClickListener(block: () -> Unit) {
        this.setOnPlayPauseClickListener(
            object : OnPlayPauseListener {
                override fun onPlayPause() {
                    block()
                }
            },
        )
    }

    interface OnPlayPauseListener {
        fun onPlayPause()
    }
}
