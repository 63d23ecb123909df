/*
 * Renders one lazy-list row as text, taking the string from the captured list by index.
 */
package app.call2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class ListItemContent(private val items: List<String>) {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text(items[index])
    }
}
