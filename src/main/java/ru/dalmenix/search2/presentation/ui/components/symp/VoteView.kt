/*
 * Shows a like or dislike icon whose opacity and size follow a signed position value. A caller
 * passes a fraction to setPosition, which scales it by 100, rounds it and stores it in Compose
 * state, and that change recomposes Content. Content shows the like icon for positive values, the
 * dislike icon for negative ones, and neither at zero. The alphaValue and sizeValue getters turn
 * the absolute scaled value into fade and grow curves through progressInRange.
 */
package ru.dalmenix.search2.presentation.ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import uikit.R

class VoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Multiplier from the float position to integer steps; the thresholds below are fractions of
     * it, so with 100 they become 5, 15 and 30 steps.
     */
    private val scale = 100
    /**
     * Content reads this state, so each write made through setPosition recomposes the view.
     */
    private val timelineState = mutableStateOf(0)
    private var timeline by timelineState
    /**
     * Opacity is 0 below 5 steps, rises linearly from 5 to 15, and stays 1 from 15 up; for example
     * 10 steps give (10-5)/10 = 0.5.
     */
    private val alphaValue: Float
        get() {
            val abs = abs(timeline)
            val range = listOf(scale * 0.05, scale * 0.15).map { it.toInt() }
            return when {
                abs < range[0] -> 0f
                abs < range[1] -> progressInRange(abs, range[0] .. range[1])
                else -> 1f
            }
        }

    /**
     * Scale is half size below 5 steps and grows linearly to full size at 30; for example 10 steps
     * give 0.5 + (5/25)*0.5 = 0.6.
     */
    private val sizeValue: Float
        get() {
            val abs = abs(timeline)
            val range = listOf(scale * 0.05, scale * 0.3).map { it.toInt() }
            return when {
                abs < range[0] -> 0.5f
                abs < range[1] -> 0.5f + progressInRange(abs, range[0] .. range[1]) * 0.5f
                else -> 1f
            }
        }

    // Linear position of curValue inside range, clamped to 0..1.
    private fun progressInRange(curValue: Int, range: IntRange): Float {
        // Both ends count as inside the range, so the start maps to exactly 0 and the end to
        // exactly 1.
        val rangeStart = range.first
        val rangeEnd = range.last
        return when {
            (curValue >= range.first && curValue <= range.last) ->
                (curValue - rangeStart).toFloat() / (rangeEnd - rangeStart)
            curValue > rangeEnd -> 1.0f
            else -> 0f
        }

    }

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Both values are recomputed only when timeline changes; first is the opacity and
            // second is the scale used on both axes.
            val alpha = remember(timeline) { Pair(alphaValue, sizeValue) }
            if (timeline > 0) {
                Image(
                    painter = painterResource(R.drawable.uikit_pic_like),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .graphicsLayer(
                            scaleX = alpha.second,
                            scaleY = alpha.second,
                            alpha = alpha.first
                        )
                )
            }
            // The weighted spacer takes all free width, which pushes the like icon to the start
            // and the dislike icon to the end.
            Spacer(modifier = Modifier.weight(1.0f, true))
            if (timeline < 0) {
                Image(
                    painter = painterResource(R.drawable.uikit_pic_dislike),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .graphicsLayer(
                            scaleX = alpha.second,
                            scaleY = alpha.second,
                            alpha = alpha.first
                        )
                )
            }
        }
    }

    /**
     * A position of 0.1 becomes 10 steps toward like and -0.1 becomes -10 toward dislike; state is
     * written only when the rounded value differs.
     */
    fun setPosition(position: Float) {
        val newPosition = (position * scale).roundToInt()
        if (timeline != newPosition) {
            timeline = newPosition
        }
    }
}
