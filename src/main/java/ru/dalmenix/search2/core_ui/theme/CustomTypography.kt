package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Every style defaults to TextStyle.Default, so a field the theme does not supply renders unstyled
 * rather than failing.
 */
@Immutable
data class CustomTypography(
    val buttonLabel: TextStyle = TextStyle.Default,
    val menuItemLabel: TextStyle = TextStyle.Default,
    val text14: TextStyle = TextStyle.Default,
    val text14M: TextStyle = TextStyle.Default,
    val text16: TextStyle = TextStyle.Default,
    val text16M: TextStyle = TextStyle.Default,
    val text18: TextStyle = TextStyle.Default,
    val text18M: TextStyle = TextStyle.Default,
    val text20M: TextStyle = TextStyle.Default,
)
