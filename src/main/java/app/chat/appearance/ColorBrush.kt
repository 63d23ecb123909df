package app.chat.appearance

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A top-to-bottom gradient from the first colour to the second. */
fun brushFromColors(top: Color, bottom: Color): Brush = Brush.verticalGradient(listOf(top, bottom))
