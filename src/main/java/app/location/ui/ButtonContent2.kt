/*
 * Lays out a button's centered content: an optional icon, an 8 dp gap when both icon and text
 * exist, and one line of text cut off with an ellipsis.
 */
package app.location.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ButtonContent2(
    icon: Painter?,
    text: String?,
    textStyle: TextStyle,
    isFullWidth: Boolean,
    height: Dp,
) {
    val heightModifier = Modifier.height(height)
    // Full width gives a 142 dp box with 12 dp side padding, leaving 118 dp for content; otherwise
    // the padding is 32 dp on each side and the width follows the content.
    Box(
        modifier = (if (isFullWidth) heightModifier.width(142.dp) else heightModifier)
            .padding(horizontal = if (isFullWidth) 12.dp else 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon?.let {
                Icon(
                    painter = it,
                    contentDescription = null
                )
                // The spacer is added only when text follows the icon, so an icon-only button has
                // no trailing gap.
                text?.let { Spacer(modifier = Modifier.width(8.dp)) }
            }

            text?.let {
                // Turning softWrap off and setting maxLines to 1 keeps the label on one line; text
                // wider than the box ends in an ellipsis.
                Text(
                    text = it,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyle
                )
            }
        }
    }
}
