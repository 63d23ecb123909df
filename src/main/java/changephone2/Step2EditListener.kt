/*
 * Forwards each text edit of the new-number input to the fragment's onPhoneChanged.
 */
package changephone2

import ru.dalmenix.search2.widgets.TextInputWidget

internal class Step2EditListener(private val callback: ChangePhoneAdapter.ChangePhoneListener) : TextInputWidget.OnEditListener {

    override fun onEdit(text: String) {
        callback.onPhoneChanged(text)
    }
}
