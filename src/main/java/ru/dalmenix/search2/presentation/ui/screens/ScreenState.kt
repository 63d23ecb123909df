/*
 * Lists the staging screens, each choosing one branch in screenContent.
 */
package ru.dalmenix.search2.presentation.ui.screens

internal enum class ScreenState {
    HOME, BUTTONS, BUTTONS_LEGACY, DIALOGS, IMAGES,
}
