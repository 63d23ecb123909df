/*
 * Names four button styles as a closed set: PRIMARY, BRAND, DANGER and CUSTOM.
 */
package ru.dalmenix.search2.core_ui.components

enum class ButtonStyle {
    PRIMARY, BRAND, DANGER, CUSTOM
}
