/*
 * Draws a circular count badge: a Box at least 18dp wide and tall, filled with the background
 * color in a circle, with a bold label centered inside. Four dp of horizontal padding lets the
 * circle stretch into a pill when the label is wider than 18dp.
 */
package app.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import mint.dating.R
import androidx.compose.ui.text.TextStyle

@Composable
fun CounterBadge(
    count: Int,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier
        .widthIn(min = 18.dp)
        .heightIn(min = 18.dp)
        .background(backgroundColor, CircleShape),
    contentAlignment = Alignment.Center
) {
    // The font size is converted from 12.dp to sp through the current density, so the text stays
    // 12dp tall whatever the system font scale is.
    Text(
        text = when {
            // Counts above 99 show the max_counter_label string instead of the number; for
            // example, 100 shows that string while 99 shows "99". Zero and negative counts are
            // printed as they are.
            count > 99 -> stringResource(R.string.max_counter_label)
            else -> count.toString()
        },
        modifier = Modifier.padding(horizontal = 4.dp),
        color = textColor,
        style = AppThemes.withDefaultTextStyle(
            TextStyle(
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                fontWeight = FontWeight.Bold
            )
        )
    )
}
