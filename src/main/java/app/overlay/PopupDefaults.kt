/*
 * Shows content in a focusable popup placed by PopupOffsetPositionProvider, with enter and exit
 * animations, on a shared rounded background. showDialog drives a MutableTransitionState from the
 * visible flag. This keeps the popup in the tree while the exit animation runs and removes it
 * afterwards. dialogBackground draws the themed surface and adds two stacked drop shadows only in
 * the light theme.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.theme.LocalAppColors
import app.theme.PopupCornerRadius

/**
 * Convenience object for showing popups
 */
object PopupDefaults {
    @Composable
    fun showDialog(
        visible: Boolean,
        onDismissRequest: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // Starts false, so the first visible = true plays the enter animation.
        val visibleState = remember { MutableTransitionState(false) }
        // Set on every recomposition, so the target always follows visible.
        visibleState.targetState = visible
        // Nothing to show once hidden and the exit animation has finished
        if (!visibleState.currentState && !visibleState.targetState) {
            return
        }
        val density = LocalDensity.current
        // Rebuilt only when density changes, since elevation and cornerRadius are turned into
        // pixels here.
        val positionProvider = remember(density) {
            PopupOffsetPositionProvider(
                with(density) { elevation.roundToPx() },
                with(density) { cornerRadius.roundToPx() }
            )
        }
        // focusable = true lets the popup take key and back events. onDismissRequest fires on
        // outside taps or back.
        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true)
        ) {
            AnimatedVisibility(visibleState = visibleState) {
                dialogBackground(content)
            }
        }
    }

    /**
     * Rounded popup surface, with a drop shadow in the light theme.
     */
    @Composable
    fun dialogBackground(content: @Composable () -> Unit) {
        val shape = RoundedCornerShape(PopupCornerRadius)
        var modifier: Modifier = Modifier
        // The dark theme gets the plain surface with no shadows.
        if (MaterialTheme.colors.isLight) {
            modifier = modifier
                .dropShadow(shape, ShadowLambda())
                .dropShadow(shape) {
                    radius = 2.dp.toPx()
                    color = Color(0x14000000)
                }
        }
        Surface(
            modifier = modifier,
            shape = shape,
            color = LocalAppColors.current.popupBackground,
            contentColor = LocalAppColors.current.popupContent
        ) {
            content()
        }
    }

    val elevation: Dp = 20.dp
    val cornerRadius: Dp = 8.dp
}
