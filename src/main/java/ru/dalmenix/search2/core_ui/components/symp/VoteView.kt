/*
 * Shows a like icon at the left or a skip icon at the right of a full-width row, chosen by the
 * sign of a position passed in from outside. updateByPosition turns that position into an integer
 * timeline held in Compose state, which triggers recomposition of Content. Content fades and grows
 * the icon as the timeline's magnitude rises, and shows neither icon at zero.
 */
package ru.dalmenix.search2.core_ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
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
import ru.dalmenix.search.R

class VoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Signed: positive shows the like icon, negative the skip icon.
     */
    private var timeline by mutableStateOf(0)
    private val steps = 100

    /**
     * Maps curValue linearly onto 0..1 within range and clamps outside it, e.g. 10 in 5..15 gives
     * 0.5.
     */
    private fun convertValue(curValue: Int, range: IntRange): Float {
        return when {
            curValue in range -> (curValue - range.first) / (range.last - range.first).toFloat()
            curValue > range.last -> 1f
            else -> 0f
        }
    }

    private val alphaValue: Float
        get() {
            val abs = abs(this.timeline)
            // With steps at 100 these are 5 and 15, so alpha is 0 below 5 and reaches 1 at 15.
            val values = listOf((steps * 0.05).toInt(), (steps * 0.15).toInt())
            return when {
                abs < values[0] -> 0f
                abs < values[1] -> convertValue(abs, values[0]..values[1])
                else -> 1f
            }
        }

    private val sizeValue: Float
        get() {
            val abs = abs(this.timeline)
            // Thresholds 5 and 30 take scale from 0.5 to 1, e.g. timeline -20 gives 0.5 + 0.5 *
            // (15 / 25) = 0.8.
            val values = listOf((steps * 0.05).toInt(), (steps * 0.3).toInt())
            return when {
                abs < values[0] -> 0.5f
                abs < values[1] -> .5f + .5f * convertValue(abs, values[0]..values[1])
                else -> 1f
            }
        }

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on timeline, so both values are recomputed only when the timeline changes.
            val (alpha, scale) = remember(timeline) { alphaValue to sizeValue }
            if (timeline > 0) {
                Image(
                    painter = painterResource(id = R.drawable.ic_symp_like_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .graphicsLayer(scaleX = scale, scaleY = scale, alpha = alpha)
                )
            }
            // The weighted spacer keeps the skip icon at the right edge even when the like icon is
            // absent.
            Spacer(modifier = Modifier.weight(1f))
            if (timeline < 0) {
                Image(
                    painter = painterResource(id = R.drawable.ic_symp_skip_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .graphicsLayer(scaleX = scale, scaleY = scale, alpha = alpha)
                )
            }
        }
    }

    /**
     * Updates the timeline of the view from the given position.
     */
    fun updateByPosition(position: Float) {
        // Scales by steps and rounds, so 0.123 becomes 12 and 0.5 becomes 50.
        val new = (position * steps).roundToInt()
        // Writes only on change, avoiding needless state writes for positions that round to the
        // same step.
        if (timeline != new) {
            timeline = new
        }
    }
}
