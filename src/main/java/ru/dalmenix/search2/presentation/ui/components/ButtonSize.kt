/*
 * Names the size variants a button can be drawn in.
 */
package ru.dalmenix.search2.presentation.ui.components

enum class ButtonSize {
    XL,
    L,
    M,
    S,
    XS,
    ICON,
    ICON_L,
    ICON_S,
    ICON_M,
    ICON_XS,
    ICON_XXS,
    DIALOG,
    DIALOG_NEW
}
