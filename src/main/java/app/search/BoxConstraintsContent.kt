/*
 * Wraps SearchDropdownContent in a full-width exposed dropdown box, taking the available width
 * from the enclosing BoxWithConstraints and choosing a column layout from the item count. The
 * expanded flag comes from the caller as isOpen, and the box's own expand requests are ignored, so
 * only the caller opens or closes it.
 */
package app.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.dalmenix.structures.IdNameData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxWithConstraintsScope.BoxConstraintsContent(
    items: List<IdNameData>,
    isOpen: Boolean,
    title: String,
    isLoading: Boolean,
    colors: c1.i_2,
    isVisible: Boolean,
    subtitle: String,
    tint: MutableInteractionSource,
    shape: c1.b_2,
    insets: a0.r3_2,
    onSelect: (Any) -> Unit,
) {
    // maxWidth is the incoming maximum constraint, so this must be composed inside a
    // BoxWithConstraints.
    val cardWidth = maxWidth
    // More than four items switch to the multi-column layout, so exactly four stays single-column.
    val isMultiColumn = items.size > 4

    // A remembered no-op passes the same lambda on every recomposition, so clicks on the anchor
    // never change isOpen.
    val toggleScrollState = remember<(Boolean) -> Unit> {
        { _: Boolean -> }
    }

    ExposedDropdownMenuBox(
        expanded = isOpen,
        onExpandedChange = toggleScrollState,
        modifier = Modifier.fillMaxWidth(),
    ) {
        SearchDropdownContent(
            cardWidth = cardWidth,
            isOpen = isOpen,
            title = title,
            isLoading = isLoading,
            colors = colors,
            isVisible = isVisible,
            subtitle = subtitle,
            tint = tint,
            shape = shape,
            isMultiColumn = isMultiColumn,
            insets = insets,
            items = items,
            onSelect = onSelect,
        )
    }
}
