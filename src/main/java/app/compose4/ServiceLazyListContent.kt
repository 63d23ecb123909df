/*
 * Supplies the rows of a lazy list. An instance is itself a (LazyListScope) -> Unit, so it can be
 * handed over as list content. When run, it emits one clickable text row per string and tints the
 * row whose index equals selectedIndex with the accent color.
 */
package app.compose4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.ArrayList
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
class ServiceLazyListContent(private val items: ArrayList<String>, private val selectedIndex: Int, private val onItemClick: (Int) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys are positions, not strings, so duplicate strings are allowed. A click reports the
        // position, not the text.
        lazyListScope.itemsIndexed(items, key = { index, _ -> index }) { index, item ->
            Text(
                text = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(index) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = if (index == selectedIndex) LocalAppColors.current.accent else LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.body
            )
        }
    }
}
