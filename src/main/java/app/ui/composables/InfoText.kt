/*
 * Shows text across the full width, centred, in the theme's text20M style, with 4 dp of space
 * above and 16 dp below.
 */
package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalCustomTypography

@Composable
fun InfoText(text: String) {
    // The style is read from the CompositionLocal, so it follows whatever typography is provided
    // above this composable.
    val style = LocalCustomTypography.current.text20M

    Text(
        text = text,
        style = style,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 16.dp)
    )
}
