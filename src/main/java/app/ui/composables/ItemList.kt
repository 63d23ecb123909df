/*
 * Stacks entry headers, with the chosen entry first and a divider above each later one.
 */
package app.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.state.DividerLine

@Composable
fun ItemList(list: List<CacheEntryHolder>, index: Int) {
    // Move the item at the given index to the front
    val reordered = list.toMutableList().apply {
        // index must lie in 0 until list.size; for [A, B, C] and index 2 the order becomes [C, A,
        // B].
        add(0, removeAt(index))
    }
    reordered.forEachIndexed { i, item ->
        if (i != 0) {
            DividerLine(Modifier.padding(top = 16.dp, bottom = 12.dp))
        }
        ItemHeader(item)
    }
}
