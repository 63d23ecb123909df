/*
 * Draws a small, faint, pill-shaped bar centered in a full-width row, with 10 dp of space above
 * and below, colored from the theme's onSurface color.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HandleBar() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The bar is 48 by 5 dp. CircleShape on a box this short fully rounds both ends, and alpha
        // .2f keeps it faint against the surface.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(5.dp)
                .background(
                    color = MaterialTheme.colors.onSurface.copy(alpha = .2f),
                    shape = CircleShape,
                )
        )
    }
}
