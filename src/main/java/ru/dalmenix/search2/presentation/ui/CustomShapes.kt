/*
 * Groups the shapes for regular buttons, big buttons and sheets.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.compose.ui.graphics.Shape

data class CustomShapes(
    val button: Shape,
    val buttonBig: Shape,
    val sheet: Shape,
)
