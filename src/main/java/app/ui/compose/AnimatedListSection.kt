/*
 * Shows or hides the scroll-to-top button with a scale-and-fade transition, driven by the caller's
 * visibility flag. The button is built on the same list state the caller passes in, so tapping it
 * scrolls that list.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

/**
 * Draw the scroll-to-top button, scaling and fading it in and out with its visibility.
 */
object AnimatedListSection {

    @Composable
    fun drawList(
        isVisible: Boolean,
        listState: LazyListState,
        modifier: Modifier
    ) {
        // This scope is bound to this composable's place in the composition, and the button
        // launches its scroll in it.
        val scope = rememberCoroutineScope()
        val shape = CircleShape
        // Enter scales up from 70% over 300 ms while fading in over 200 ms. Exit scales down to
        // 70% and fades out together over 250 ms.
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier,
            enter = scaleIn(tween(300, easing = FastOutSlowInEasing), initialScale = 0.7f) +
                fadeIn(tween(200, easing = LinearEasing)),
            exit = scaleOut(tween(250, easing = FastOutSlowInEasing), targetScale = 0.7f) +
                fadeOut(tween(250, easing = LinearEasing))
        ) {
            // this is the AnimatedVisibilityScope. CircleShape is accepted because it is a
            // RoundedCornerShape.
            ScrollToTopContent(shape, scope, listState)(this)
        }
    }
}
