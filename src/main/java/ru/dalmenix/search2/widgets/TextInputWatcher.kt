/*
 * Watches the text of a TextInputWidget and pushes each change back into it. After a change it may
 * update the remaining-character count. During a change it may reset the error, passes the text to
 * the edit listener, and closes the autocomplete when the text matches an item.
 */
package ru.dalmenix.search2.widgets

import android.text.Editable
import android.text.TextWatcher

class TextInputWatcher(
    private val widget: TextInputWidget
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (widget.charactersAsParameter) {
            // Remaining allowance as text: maxLength 50 with 12 characters typed gives "38".
            val leftCharacters = widget.maxLength - widget.text.length
            widget.parameter = leftCharacters.toString()
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs before the edit listener, so the listener sees the widget after setError.
        if (widget.resetErrorStateOnEdit) {
            widget.setError("")
        }
        widget.editListener.onEdit(sequence.toString())

        // Закрываем автокомплит, если введённый текст совпадает с одним из значений списка
        val items = widget.items
        if (items.isNotEmpty()) {
            for (data in items) {
                // Comparison is case-insensitive and stops at the first matching item.
                if (data.name.equals(sequence?.toString(), ignoreCase = true)) {
                    widget.binding.editText.dismissDropDown()
                    break
                }
            }
        }
    }
}
