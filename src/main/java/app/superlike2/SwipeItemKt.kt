/*
 * Lays out a two-card stack. The start item is drawn behind and scaled by one remembered
 * Animatable. The end item is drawn on top inside SwipeableCard, which reports drags and finished
 * swipes. Dragging grows the back card from 0.95 toward 1. A swipe made by gesture or by the
 * content's own callback animates the back card to full size, reports onSwiped, then snaps the
 * scale back to 0.95 for the next pair.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun renderSwipeItem(
    isLocked: Boolean,
    swipeEnabled: Boolean,
    swipeController: SwipeController,
    startItem: SwipeDirection?,
    endItem: SwipeDirection?,
    showPlaceholder: Boolean,
    onDrag: ((Float, Float, Float) -> Unit)?,
    onSelect: (() -> Unit)?,
    onSwipeStart: ((Boolean) -> Unit)?,
    onSwiped: (SwipeDirection, Boolean) -> Unit,
    content: @Composable (Modifier, SwipeDirection, Boolean, (Boolean) -> Unit) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Scale of the card lying underneath the top one
    val animatable = remember { Animatable(0.95f) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (startItem != null) {
            // Keying by id drops remembered state when another item fills this slot. The prefix
            // keeps this key distinct from the top card's key for the same id.
            key("background_" + startItem.id) {
                content(
                    Modifier.graphicsLayer {
                        scaleX = animatable.value
                        scaleY = animatable.value
                    },
                    startItem,
                    true,
                    { _: Boolean -> }
                )
            }
        } else {
            // The placeholder shows only when there is no back card, the stack is unlocked and the
            // caller asks for it.
            if (!isLocked && showPlaceholder) {
                EmptySwipePlaceholder(Modifier.padding(bottom = 56.dp))
            }
        }

        if (endItem != null) {
            // Gesture handling is enabled only when the stack is unlocked and swipeEnabled is
            // true.
            key(endItem.id) {
                SwipeableCard(
                    null,
                    !isLocked && swipeEnabled,
                    swipeController,
                    onSelect,
                    { liked: Boolean ->
                        onSwipeStart?.invoke(liked)
                        // onSwiped runs only after the back card reaches scale 1, and the reset to
                        // 0.95 comes after it.
                        scope.launch {
                            animatable.animateTo(1f)
                            onSwiped(endItem, liked)
                            animatable.snapTo(0.95f)
                        }
                    },
                    { offsetX: Float, offsetY: Float, progress: Float, rotation: Float ->
                        swipeController.swipeOffset = offsetX
                        // The rotation is forwarded in third place, and the progress value is used
                        // only for the scale below.
                        onDrag?.invoke(offsetX, offsetY, rotation)
                        // snapTo suspends, so each drag event launches its own coroutine. A
                        // progress of 0.5 gives 0.975, and 1 gives full size.
                        scope.launch { animatable.snapTo(0.95f + 0.05f * progress) }
                    }
                ) {
                    // The click is enabled only when onSelect is non-null. The trailing lambda
                    // lets the content end the swipe itself.
                    content(
                        Modifier.clickable(enabled = onSelect != null) { onSelect?.invoke() },
                        endItem,
                        false
                    ) { liked ->
                        scope.launch {
                            // Unlike the gesture path, which leaves the last drag offset, this
                            // path sets the shared offset to 0 before animating.
                            swipeController.swipeOffset = 0f
                            animatable.animateTo(1f)
                            onSwiped(endItem, liked)
                            animatable.snapTo(0.95f)
                        }
                    }
                }
            }
        }
    }
}
