/*
 * Draws an indeterminate linear progress bar that spans the full width, 4dp tall, in the primary
 * color.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R

@Composable
fun ScreenProgressIndicator(
    modifier: Modifier
) {
    // The caller's modifier comes first in the chain, so its padding or constraints wrap the bar.
    LinearProgressIndicator(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp),
        color = colorResource(id = R.color.base_color_primary)
    )
}
