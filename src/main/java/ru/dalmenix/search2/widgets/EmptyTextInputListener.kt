/*
 * Listener that ignores every text edit, for widgets that need no edit handling.
 */
package ru.dalmenix.search2.widgets

class EmptyTextInputListener : TextInputWidget.OnEditListener {

    override fun onEdit(text: String) {
    }
}
