/*
 * Adds a fading scrollbar overlay to a composable. A nested-scroll connection is built on a
 * one-slot shared flow. A launched effect turns each value collected from that flow into a snap to
 * full alpha followed by a fade to zero. A draw-with-content step draws the children, then calls
 * the given content lambda with orientation, direction, color and a reader of the live alpha.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.theme.LocalAppColors
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

fun Modifier.drawScrollbar(
    content: DrawScope.(
        isVertical: Boolean,
        isRtl: Boolean,
        color: Color,
        alpha: () -> Float,
    ) -> Unit,
): Modifier = composed {
    val orientation = Orientation.Vertical
    val scrolled = remember {
        // Extra capacity 1 with DROP_OLDEST means an emit never has to wait; a burst of signals
        // collapses into one pending value instead of queueing.
        MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }
    val nestedScrollConnection = remember(orientation, scrolled) {
        ScrollEventConnection(scrolled)
    }
    val alpha = remember { Animatable(0f) }
    // Shows the scrollbar on every scroll event and fades it out afterwards.
    LaunchedEffect(scrolled, alpha) {
        // collectLatest cancels an unfinished snap or fade when a new signal arrives, so continued
        // scrolling keeps restarting at full opacity.
        scrolled.collectLatest {
            alpha.snapTo(1f)
            alpha.animateTo(0f)
        }
    }
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    // The theme's scrollbar color is forced to half opacity here; the animated alpha is passed
    // separately.
    val color = LocalAppColors.current.scrollbarColor.copy(alpha = 0.5f)

    Modifier
        .nestedScroll(nestedScrollConnection)
        .drawWithContent(
            remember(content, isLtr, color, alpha) {
                DrawScrollbarContent(content, false, isLtr, color, alpha)
            },
        )
}
