package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Every style defaults to TextStyle.Default, so a theme that leaves a field out still renders
 * text, just without styling.
 */
@Immutable
data class CustomTypography(
    val buttonLabel : TextStyle = TextStyle.Default,
    val menuItemLabel : TextStyle = TextStyle.Default,

    val text12 : TextStyle = TextStyle.Default,
    val text13 : TextStyle = TextStyle.Default,
    val text14 : TextStyle = TextStyle.Default,
    val text14M : TextStyle = TextStyle.Default,

    val text16 : TextStyle = TextStyle.Default,
    val text16M : TextStyle = TextStyle.Default,

    val text18 : TextStyle = TextStyle.Default,
    val text18M : TextStyle = TextStyle.Default,

    val text20M : TextStyle = TextStyle.Default,
)
