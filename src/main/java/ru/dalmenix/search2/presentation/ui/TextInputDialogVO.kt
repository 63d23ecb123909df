/*
 * Carries a text input's current value and its change callback, plus dialog settings and an
 * optional placeholder.
 */
package ru.dalmenix.search2.presentation.ui

data class TextInputDialogVO(
    val textValue: String,
    val onValueChange: (String) -> Unit,
    val dialogData: DialogVO = DialogVO(),
    val placeholderValue: String? = null,
)
