package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Style of a bulleted list item: the given style with a 20sp line, so a bullet offset 7.5dp from
 * the top sits beside the first line.
 */
fun listItemStyle(style: TextStyle): TextStyle = style.copy(lineHeight = 20.sp)
