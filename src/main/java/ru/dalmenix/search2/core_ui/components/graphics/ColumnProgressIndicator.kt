/*
 * Draws one indeterminate circular spinner centered in a full-width row that is padded 8 dp above
 * and below.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R

@Composable
fun ColumnProgressIndicator(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and width and padding are added after it; with no caller
    // height the box is 32 dp plus 8 dp top and bottom, 48 dp in all.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // With no progress value the indicator spins indefinitely; its color comes from an Android
        // color resource rather than the Compose theme.
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = colorResource(id = R.color.base_color_primary),
            strokeWidth = 5.dp,
            strokeCap = StrokeCap.Round
        )
    }
}
