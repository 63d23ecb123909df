/*
 * Draws one line of text inside a pill-shaped background, padded 12dp horizontally and 6dp
 * vertically, and cuts any overflow with an ellipsis.
 */
package app.profile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

@Composable
fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color?
) {
    // A null color falls back to the theme's caption background. The parameter has no default, so
    // callers must pass null explicitly to get the theme color.
    val backgroundColor = color ?: AppThemes.LocalColors.current.captionBackground
    Box(modifier = modifier.background(backgroundColor, CircleShape)) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = AppThemes.textStyle(LocalTextStyle.current)
        )
    }
}
