/*
 * Draws the 16dp strip below the last list item, with the list background colour and only the
 * bottom corners rounded. Together with the top strip, it makes the list look like one rounded
 * card.
 */
package app.compose.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

@Composable
fun ItemSpacerBottom() {
    // The colour comes from the current AppThemes.shapeSmall value, so it follows theme changes on
    // recomposition.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                color = AppThemes.shapeSmall.current.listBackground,
                shape = RoundedCornerShape(
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                ),
            ),
    )
}
