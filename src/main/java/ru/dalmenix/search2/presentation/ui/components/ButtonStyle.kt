/*
 * Names the visual styles a button can be drawn in.
 */
package ru.dalmenix.search2.presentation.ui.components

enum class ButtonStyle {
    PRIMARY,
    BRAND,
    DANGER
}
