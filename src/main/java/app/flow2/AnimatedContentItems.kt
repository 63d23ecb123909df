/*
 * Wraps two Compose animation primitives so that both use the same 250 ms fade: one crossfades
 * between target states, and the other fades a single block in and out.
 */
package app.flow2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AnimatedContentItems {

    /**
     * Old and new content fade at the same time. contentKey decides when a transition runs, so
     * target states whose keys are equal update in place without animating.
     */
    @Composable
    fun <T> AnimatedContentItem(
        targetState: T,
        modifier: Modifier = Modifier,
        contentKey: (T) -> Any?,
        content: @Composable AnimatedContentScope.(T) -> Unit
    ) {
        return AnimatedContent(
            targetState = targetState,
            modifier = modifier,
            transitionSpec = {
                fadeIn(animationSpec = tween(250)) togetherWith fadeOut(animationSpec = tween(250))
            },
            contentKey = contentKey,
            content = content
        )
    }


    /**
     * When visible turns false, the content fades out over 250 ms and then leaves the composition.
     */
    @Composable
    fun AnimatedToggle(
        visible: Boolean,
        modifier: Modifier = Modifier,
        content: @Composable AnimatedVisibilityScope.() -> Unit
    ) {
        return AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = fadeIn(animationSpec = tween(250)),
            exit = fadeOut(animationSpec = tween(250)),
            content = content
        )
    }
}
