/*
 * Fills the caller-sized area with translucent black and centers a fixed 32 dp error icon in it.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R

@Composable
fun ErrorSquare(modifier: Modifier = Modifier) {
    // Alpha 0.60 keeps the black 60 percent opaque, so whatever lies beneath still shows faintly
    // through.
    Box(
        modifier = modifier.background(Color.Black.copy(alpha = 0.60f)),
        contentAlignment = Alignment.Center
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_image_error),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}
