/*
 * Shows a centered circular spinner over the whole box, faded in through the layer alpha. An
 * Animatable waits 800 ms, then moves from 0 to 1 linearly over 1200 ms, so quick loads never show
 * the spinner and it is fully opaque 2000 ms after first composition. LoadingLambda with kind 0 is
 * the graphicsLayer block that copies the animated value into alpha.
 */
package app.photo

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import androidx.compose.animation.core.LinearEasing

@Composable
fun LoadingBox(modifier: Modifier = Modifier) {
    // Starting at 0 keeps the box invisible until the animation begins, and remember keeps that
    // Animatable across recompositions.
    val progress = remember { Animatable(0f) }
    // The Unit key runs the fade once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 1200,
                delayMillis = 800,
                easing = LinearEasing
            )
        )
    }

    // Fades the indicator in once the delayed animation runs
    val layerBlock = remember(progress) { LoadingLambda(0, progress) }

    Box(
        modifier = modifier.fillMaxSize().graphicsLayer(layerBlock),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            strokeWidth = 5.dp,
            strokeCap = StrokeCap.Round,
            color = colorResource(R.color.base_color_primary)
        )
    }
}
