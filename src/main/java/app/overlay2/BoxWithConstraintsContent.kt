/*
 * Centres caller content vertically in a full-width column that scrolls and is never shorter than
 * the enclosing box.
 */
package app.overlay2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Scrollable column that is at least as tall as the box and centres its content.
@Composable
internal fun BoxWithConstraintsScope.BoxWithConstraintsContent(
    content: @Composable ColumnScope.() -> Unit,
) {
    // heightIn comes after verticalScroll, so the minimum applies inside the scrolling area;
    // padding comes after heightIn, so for a 600dp box the column is at least 600dp tall and its
    // content space at least 568dp, and taller content scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .heightIn(min = maxHeight)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}
