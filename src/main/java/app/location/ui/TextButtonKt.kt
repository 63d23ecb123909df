/*
 * Wraps GradientButton as a plain text button. Both gradient stops are transparent, and the text
 * color switches to the checked variant when checked is true.
 */
package app.location.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.theme.LocalAppColors
@Composable
internal fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    selected: Boolean = true,
    checked: Boolean = false,
    onClick: () -> Unit
) {
    val gradientColors = listOf(Color.Transparent, Color.Transparent)
    val textColor = if (checked) {
        LocalAppColors.current.buttonTextChecked
    } else {
        LocalAppColors.current.buttonText
    }
    // The arguments are passed by position, so their order must follow GradientButton's parameter
    // list.
    GradientButton(
        onClick,
        modifier,
        text,
        enabled,
        gradientColors,
        textColor,
        null,
        null,
        false,
        selected,
        leadingIcon,
        0.0f
    )
}
