/*
 * Emits one animated tag button per item. Each tag is keyed by id, so it keeps its own animation
 * state when the list changes or is reordered. A tag whose id is already in selectedIds starts
 * visible, and any other starts hidden and then expands, fades and scales in. Clicks report the
 * item's id, and selectedIds is only read here, never written.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import ru.dalmenix.structures.IdNameData

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.FlowTagsContent(
    items: List<IdNameData>,
    selectedIds: MutableState<HashSet<Long>>,
    onItemClick: (Long) -> Unit,
) {
    for (item in items) {
        key(item.id) {
            // Items that were not selected before animate in on first composition.
            val visibleState = remember {
                // remember has no keys, so selectedIds is read only once per tag, and later
                // changes to it do not restart the animation.
                MutableTransitionState(selectedIds.value.contains(item.id)).apply {
                    // Setting the target to true at once makes a hidden tag run its enter
                    // transition on the first frame.
                    targetState = true
                }
            }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = expandIn(tween(220)) + fadeIn() + scaleIn(initialScale = 0.85f),
            ) {
                StateButton(
                    text = item.name,
                    onClick = { onItemClick(item.id) },
                )
            }
        }
    }
}
