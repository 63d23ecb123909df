/*
 * Draws swipe feedback inside a classic View through Compose. A positive position plays the like
 * animation at the left edge, a negative one plays the skip animation at the right edge, and zero
 * shows neither. The caller drives it through updateByPosition. Because position is Compose state,
 * each update recomposes the row and moves the animation to the absolute value of the position.
 */
package ru.dalmenix.search2.activities.fenbefen.search.swipe

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import mint.dating.R

class VoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Reads in Content subscribe to this state, so setting it from updateByPosition schedules a
     * recomposition.
     */
    private var position by mutableStateOf(value = 0f)

    fun updateByPosition(value: Float) {
        position = value
    }

    @Composable
    override fun Content() {
        val rowModifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
        Row(modifier = rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Both compositions are remembered across recompositions, so they are loaded once and
            // not on every position change.
            val likeAnim = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.icn_like))
            val skipAnim = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.icn_skip))

            // The strict comparison hides both animations at exactly 0.
            if (position > 0) {
                LottieAnimation(
                    likeAnim.value,
                    progress = { Math.abs(position) }
                )
            }

            // The weighted spacer takes all free width, which pins the skip animation to the end
            // of the row even when the like animation is absent.
            Spacer(modifier = Modifier.weight(1f))

            if (position < 0) {
                LottieAnimation(
                    skipAnim.value,
                    progress = { Math.abs(position) }
                )
            }
        }
    }
}
