package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every style defaults to TextStyle.Default, so a field the theme does not supply renders unstyled
 * rather than failing. The constructor takes the styles MainTheme() sets; the names the screens
 * read are those styles by size and weight.
 */
@Immutable
data class CustomTypography(
    val main: TextStyle = TextStyle.Default,
    val subtitle: TextStyle = TextStyle.Default,
    val headline5a: TextStyle = TextStyle.Default,
    val headline5b: TextStyle = TextStyle.Default,
    val headline6: TextStyle = TextStyle.Default,
    val headline7: TextStyle = TextStyle.Default,
    val headline7b: TextStyle = TextStyle.Default,
    val headline7c: TextStyle = TextStyle.Default,
    val headline8: TextStyle = TextStyle.Default,
) {
    val buttonLabel: TextStyle get() = main
    val menuItemLabel: TextStyle get() = subtitle
    val text14: TextStyle get() = headline5a
    val text14M: TextStyle get() = headline5b
    val text16: TextStyle get() = headline6
    val text16M: TextStyle get() = headline7
    // The 18sp medium style in the regular weight
    val text18: TextStyle get() = headline7c.copy(fontWeight = FontWeight.Normal)
    val text18M: TextStyle get() = headline7c
    val text20M: TextStyle get() = headline8
    // The header title and the message of the dialogs
    val winDialogTitle: TextStyle get() = headline7
    val winDialogMessage: TextStyle get() = headline6
    // Running text at 15sp
    val p15: TextStyle get() = headline6.copy(fontSize = 15.sp)
}
