/*
 * After each text edit, marks the first binding's input as the fragment's focused input, ignoring
 * the text.
 */
package billing2

import ru.dalmenix.search2.widgets.TextInputWidget

internal class TextInputListener(private val fragment: RefillMobileFragment) : TextInputWidget.OnEditListener {

    override fun onTextChanged(phone: String?) {
        fragment.focusedInput = fragment.binding.first.input
    }
}
