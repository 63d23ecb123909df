/*
 * Shows a swipe deck with two layers: a background card, or a shimmer placeholder when there is
 * none, and a draggable top card keyed by its id. Both layers share one Animatable scale. When a
 * drag ends, the background scale is snapped in proportion to the drag distance. A completed
 * swipe, whether dragged or started by the content's trigger, animates the scale to 1, snaps it
 * back to 0.95 and only then calls onSwiped. The parent is expected to supply new cards after that
 * call.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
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
import kotlin.math.abs

/**
 * The content lambda receives a modifier, the card, true for the background card or false for the
 * top card, and a swipe trigger.
 */
@Composable
fun CardStack(
    swipeController: SwipeController,
    nextCard: Swipeable?,
    currentCard: Swipeable?,
    onDragEnd: (threshold: Float, onLeft: Boolean, direction: SwipeDirection, velocity: Float) -> Unit = { _, _, _, _ -> },
    onDragStart: () -> Unit = {},
    onDirectionChanged: (SwipeDirection) -> Unit = {},
    onSwiped: (SwipeDirection, Swipeable) -> Unit,
    content: @Composable (Modifier, Swipeable, Boolean, ((SwipeDirection) -> Unit)?) -> Unit
) {
    // Coroutines launched here are cancelled when CardStack leaves the composition, which also
    // stops any running scale animation.
    val scope = rememberCoroutineScope()
    // Background card starts slightly shrunk and grows while the top card is dragged away
    val backgroundCardScale = remember { Animatable(0.95f) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (nextCard != null) {
            // The background card gets a no-op trigger, so calling it starts no swipe.
            content(
                Modifier.graphicsLayer {
                    scaleX = backgroundCardScale.value
                    scaleY = backgroundCardScale.value
                },
                nextCard,
                true
            ) {}
        } else {
            // With no next card, the placeholder sits beneath the top card.
            SwipeShimmerView(modifier = Modifier.padding(bottom = 56.dp))
        }

        if (currentCard != null) {
            // Keying on the id makes a new card start a fresh DraggableCard subtree instead of
            // reusing the previous card's remembered state.
            key(currentCard.id) {
                DraggableCard(
                    swipeController = swipeController,
                    onDragStart = onDragStart,
                    onSwipeNext = { direction ->
                        onDirectionChanged(direction)

                        scope.launch {
                            // The background finishes growing over 400 ms before the swipe is
                            // reported.
                            backgroundCardScale.animateTo(
                                targetValue = 1f,
                                animationSpec = tween(
                                    durationMillis = 400,
                                    easing = EaseIn
                                )
                            )
                            // Snapping back before onSwiped leaves the scale at 0.95 for whichever
                            // card becomes the next background.
                            backgroundCardScale.snapTo(0.95f)
                            onSwiped(direction, currentCard)
                        }
                    },
                    onDragEnd = { offset, onLeft, direction, velocity, preventSwipeAnimation ->
                        onDragEnd(offset, onLeft, direction, velocity)

                        if (!preventSwipeAnimation && !swipeController.isWorking()) {
                            // The scale is skipped while the controller is already swiping or when
                            // the caller asks to prevent it, so it does not fight the swipe
                            // animation.
                            scope.launch {
                                // Maps distance to scale: offset -200 gives progress 0.5 and scale
                                // 0.975. Any offset of 400 or more in either direction gives 1.0,
                                // and 0 gives 0.95.
                                val progress = (abs(offset) / 400f).coerceIn(0f, 1f)
                                val value = progress * 0.05f + 0.95f
                                backgroundCardScale.snapTo(value)
                            }
                        }
                    },
                    content = {
                        if (currentCard == null) {
                            SwipeShimmerView(modifier = Modifier.padding(bottom = 56.dp))
                        } else {
                            content(
                                Modifier,
                                currentCard,
                                false
                            ) { direction ->
                                onDragStart()
                                // The two child launches below run the controller swipe and the
                                // scale animation at the same time. onSwiped waits only for the
                                // scale animation.
                                scope.launch {
                                    when (direction) {
                                        // Center triggers nothing, and onSwiped is not called.
                                        SwipeDirection.Center -> Unit
                                        SwipeDirection.Left -> {
                                            launch {
                                                swipeController.swipeLeft()
                                            }
                                            launch {
                                                // The 100 ms delay lets the card start moving first,
                                                // so onSwiped fires about 500 ms after the trigger.
                                                backgroundCardScale.animateTo(
                                                    targetValue = 1f,
                                                    animationSpec = tween(
                                                        durationMillis = 400,
                                                        easing = EaseIn,
                                                        delayMillis = 100
                                                    )
                                                )
                                                backgroundCardScale.snapTo(0.95f)
                                                onSwiped(direction, currentCard)
                                            }
                                        }
                                        // Same as Left, except it calls swipeRight.
                                        SwipeDirection.Right -> {
                                            launch {
                                                swipeController.swipeRight()
                                            }
                                            launch {
                                                backgroundCardScale.animateTo(
                                                    targetValue = 1f,
                                                    animationSpec = tween(
                                                        durationMillis = 400,
                                                        easing = EaseIn,
                                                        delayMillis = 100
                                                    )
                                                )
                                                backgroundCardScale.snapTo(0.95f)
                                                onSwiped(direction, currentCard)
                                            }
                                        }
                                    }
                                }
                                Unit
                            }
                        }
                    }
                )
            }
        }
    }
}
