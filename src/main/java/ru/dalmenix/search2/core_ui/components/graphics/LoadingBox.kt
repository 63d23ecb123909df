/*
 * Shows a centered circular progress spinner that fades in instead of appearing at once. An
 * Animatable alpha starts at 0 and, after delayMillis, rises linearly to 1 over 1200 ms, and the
 * box's graphics layer reads that value as it changes.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R

@Composable
fun LoadingBox(
    modifier: Modifier = Modifier,
    delayMillis: Int = 800,
) {
    // remember keeps one Animatable across recompositions, so later recompositions neither reset
    // alpha to 0 nor restart the fade.
    val aniAlpha = remember { Animatable(initialValue = 0f) }
    // Keyed on Unit, the effect starts once when the box enters composition. With the default 800
    // ms delay, the spinner is fully opaque 2000 ms after it appears.
    LaunchedEffect(Unit) {
        aniAlpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 1200,
                delayMillis = delayMillis,
                easing = LinearEasing,
            ),
        )
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer {
                alpha = aniAlpha.value
            },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = colorResource(id = R.color.base_color_primary),
            strokeWidth = 5.dp,
            strokeCap = StrokeCap.Round,
        )
    }
}
