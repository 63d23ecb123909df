/*
 * Holds a menu entry's title, its action callback and an optional icon, which is null by default.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.compose.ui.graphics.painter.Painter

data class MenuItemVO(
    val title: String,
    val icon: Painter? = null,
    val action: () -> Unit
)
