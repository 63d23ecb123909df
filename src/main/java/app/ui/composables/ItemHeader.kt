/*
 * Renders one cache entry as a vertical header: an optional title, an optional themed description,
 * then the entry's tags wrapped in a flow row. Each text block that is present is followed by a 12
 * dp gap, so a missing title or description leaves no empty space.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.spacing.VerticalGap
import app.util.render
import app.util.renderThemedText

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItemHeader(data: CacheEntryHolder) {
    val description = data.description
    val title = data.title

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            render(it)
            VerticalGap(Modifier, 12.dp)
        }
        description?.let {
            it.renderThemedText()
            VerticalGap(Modifier, 12.dp)
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // ItemTags draws into this FlowRow, which wraps the tags onto new lines with 8 dp
            // spacing in both directions.
            ItemTags(data)
        }
    }
}
