/*
 * Groups the text styles for button labels and menu item labels.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.compose.ui.text.TextStyle

data class CustomTypography(
    val buttonLabel: TextStyle,
    val menuItemLabel: TextStyle,
)
