/*
 * Holds a menu entry's title, optional icon and the callback it runs.
 */
package ru.dalmenix.search2.core_ui.data

import androidx.compose.ui.graphics.painter.Painter

data class MenuItemVO(
    val title: String,
    val icon: Painter? = null,
    val action: () -> Unit
)
