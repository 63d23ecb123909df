package app.ui.chips

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * One read-only chip with [text] in an outlined rounded frame, as the profile sheets list the
 * filled fields.
 */
@Composable
fun ChipRender(text: String) {
    val shape = RoundedCornerShape(12.dp)
    Text(
        text = text,
        modifier = Modifier
            .padding(end = 8.dp, bottom = 8.dp)
            .border(1.dp, LocalAppColors.current.outline, shape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.body,
    )
}
