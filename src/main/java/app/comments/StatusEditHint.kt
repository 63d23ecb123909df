/*
 * Decorates a text field: while text is empty it draws a themed hint string, and it always
 * composes the supplied inner content in the same Box.
 */
package app.comments

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import mint.dating.R
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
class StatusEditHint(
    val text: String
) {
    val body: @Composable (inner: @Composable () -> Unit) -> Unit = { inner ->
        Box(Modifier) {
            if (text.isEmpty()) {
                val placeholder = stringResource(R.string.status_edit_hint)
                val style = LocalCustomTypography.current.text18
                Text(
                    placeholder,
                    style = style,
                    color = LocalThemeColors.current.hint,
                )
            }
            // Composed after the hint, so the field is drawn above it.
            inner()
        }
    }
}
