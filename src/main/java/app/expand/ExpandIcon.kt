/*
 * Shows an up-arrow icon button that scales and fades in when expanded becomes true and out when
 * it becomes false, calling onClick when pressed.
 */
package app.expand

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.location.ui.TintedIconButton
import mint.dating.R

@Composable
fun ExpandIcon(
    expanded: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The button grows from 70% size over 300 ms while fading in over 200 ms, so it is fully
    // opaque before it reaches full size.
    val enterAnimation = scaleIn(
        tween(300, easing = FastOutSlowInEasing),
        initialScale = 0.7f
    ) + fadeIn(tween(200, easing = LinearEasing))
    // Both parts last 200 ms, so shrinking to 70% and fading out finish together.
    val exitAnimation = scaleOut(
        tween(200, easing = FastOutSlowInEasing),
        targetScale = 0.7f
    ) + fadeOut(tween(200, easing = LinearEasing))
    AnimatedVisibility(
        visible = expanded,
        modifier = modifier,
        enter = enterAnimation,
        exit = exitAnimation,
    ) {
        TintedIconButton(R.drawable.ic_arrow_drop_up_20dp, onClick = onClick)
    }
}
