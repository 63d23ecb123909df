/*
 * Renders one comment row in a lazy list. Each call looks up the item by index and keeps an
 * Animatable alpha across recompositions. Rows composed within 250 ms of startTimeMillis fade in,
 * staggered by their position. The alpha feeds a graphicsLayer modifier, which goes to CommentItem
 * along with first/last flags and two remembered helpers.
 */
package app.comments

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.comment.CommentItem
import app.status.StatusUiState
import app.vo.CommentVO
import kotlinx.coroutines.delay
import l2.d0_2
import y.g0_2

class StatusItemContent2(
    private val items: List<CommentVO>,
    private val startTimeMillis: Long,
    private val revealState: StatusUiState,
    private val onItemClick: (CommentVO) -> Unit,
    private val listState: d0_2,
    private val expandedState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val dismissState: MutableState<Any?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val alphaAnimation = remember {
            // Rows composed more than 250 ms after startTimeMillis start opaque, so the effect
            // below skips the animation for them.
            val initialAlpha = if (SystemClock.uptimeMillis() - startTimeMillis < 250L) 0f else 1f
            Animatable(initialAlpha)
        }
        LaunchedEffect(alphaAnimation) {
            if (alphaAnimation.value < 1f) {
                // Staggers the fade by position: at index 3 the 400 ms tween starts after 255 ms.
                delay(index * 85L)
                alphaAnimation.animateTo(
                    1f,
                    tween(durationMillis = 400, easing = g0_2.c)
                )
            }
        }
        val alphaState = alphaAnimation.asState()
        val alphaModifier = Modifier.graphicsLayer { alpha = alphaState.value }
        val isFirst = index == 0
        val isLast = index == revealState.comments.lastIndex
        val inputState = remember { InputStateUpdater(listState, expandedState, selectedState) }
        // Keyed on item, so the action is rebuilt when a different comment appears at this index.
        val selectItemAction = remember(item) { SelectItemAction(item, dismissState) }
        CommentItem(item, alphaModifier, isFirst, isLast, inputState, selectItemAction, onItemClick)
    }
}
