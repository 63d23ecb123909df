/*
 * Lays out the given items as a wrapping row of tag buttons with 8 dp gaps between items and
 * between lines, passing the selection state and click callback straight through to
 * FlowTagsContent.
 */
package app.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.IdNameData

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    items: List<IdNameData>,
    selectedIds: MutableState<HashSet<Long>>,
    onItemClick: (Long) -> Unit,
) {
    // FlowRow starts a new line when the next tag does not fit, and its scope is the receiver
    // FlowTagsContent needs.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FlowTagsContent(
            items = items,
            selectedIds = selectedIds,
            onItemClick = onItemClick,
        )
    }
}
