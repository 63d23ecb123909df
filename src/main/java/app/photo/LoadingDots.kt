/*
 * Shows dotCount shimmering skeleton bars after a short delay. Bar height comes from the style's
 * font size and the gap between bars from its line height, both converted to dp. Until
 * LoadingTextDelayJob sets shown after delayMillis, a Spacer of the same total height holds the
 * layout, so nothing jumps when the bars appear. dotSize only sets the bars' corner radius.
 */
package app.photo

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlin.random.Random
import app.theme.appTheme
import androidx.compose.animation.core.LinearEasing

@Composable
fun LoadingDots(
    style: TextStyle,
    delayMillis: Int = 150,
    dotCount: Int,
    dotSize: Float = 6f,
    range: ClosedFloatingPointRange<Float>,
) {
    val density = LocalDensity.current
    val lineHeight = with(density) { style.fontSize.toDp() }
    val spaceBetween = with(density) { style.lineHeight.toDp() }

    // The flag goes from false to true once and is never reset here.
    val shown = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The Unit key starts the delay once, so recompositions do not restart it.
        LoadingTextDelayJob(delayMillis.toLong(), shown)
    }

    // Reading shown here makes its flip recompose this branch. Before that, with bars of 14 dp and
    // a gap of 20 dp, three bars reserve 2*20 + 3*14 = 82 dp.
    if (shown.value) {
        // The shimmer restarts every 800 ms at linear speed, and ShimmerBounds.View keeps the
        // sweep within this column.
        Column(
            modifier = Modifier.shimmer(
                rememberShimmer(
                    shimmerBounds = ShimmerBounds.View,
                    theme = LocalShimmerTheme.current.copy(
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 800, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        )
                    )
                )
            ),
            verticalArrangement = Arrangement.spacedBy(spaceBetween),
            horizontalAlignment = Alignment.Start
        ) {
            for (i in 0 until dotCount) {
                // Each placeholder line gets a random width within the given range
                Box(
                    modifier = Modifier
                        .fillMaxWidth(Random.nextFloat().coerceIn(range))
                        .height(lineHeight)
                        .background(
                            appTheme.current.skeletonColor,
                            RoundedCornerShape(dotSize.dp)
                        )
                )
            }
        }
    } else {
        // Reserves the height the placeholder lines will take
        Spacer(Modifier.height(spaceBetween * (dotCount - 1) + lineHeight * dotCount))
    }
}
