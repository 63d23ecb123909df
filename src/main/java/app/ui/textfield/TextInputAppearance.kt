/*
 * Holds sizes and colours for a text input as an immutable value, with colours defaulting to
 * Color.Unspecified.
 */
package app.ui.textfield

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TextInputAppearance(
    val minHeight: Dp = 60.dp,
    val horizontalPadding: Dp = 16.dp,
    val inputTopPadding: Dp = 27.dp,
    val labelTopPadding: Dp = 10.dp,
    val backgroundColor: Color = Color.Unspecified,
    val trailingIconTint: Color = Color.Unspecified,
)
