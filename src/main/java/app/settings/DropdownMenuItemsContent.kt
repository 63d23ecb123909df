/*
 * Renders one menu entry per string. A click reports the entry's index, then closes the menu by
 * clearing the shared visibility state.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** One full-width menu entry per item; selecting an entry reports its index. */
@Composable
internal fun ColumnScope.DropdownMenuItemsContent(
    items: List<String>,
    onItemSelected: (Int) -> Unit,
    visibleState: MutableState<Boolean>
) {
    // Indexes follow list order, so duplicate labels still report distinct positions. An empty
    // list renders no entries.
    items.forEachIndexed { index, item ->
        DropdownMenuItem(
            onClick = {
                onItemSelected(index)
                visibleState.value = false
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(item)
        }
    }
}
