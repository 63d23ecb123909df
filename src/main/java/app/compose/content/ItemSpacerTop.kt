/*
 * Draws the 16dp strip above the first list item, with the list background colour and only the top
 * corners rounded. It mirrors ItemSpacerBottom, so the list appears as one rounded card.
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
fun ItemSpacerTop() {
    // The same height and colour as the bottom spacer; only the rounded corners differ.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                color = AppThemes.shapeSmall.current.listBackground,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                ),
            ),
    )
}
