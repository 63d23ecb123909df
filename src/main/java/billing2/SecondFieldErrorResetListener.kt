/*
 * When the minute text is edited, clears the request time error and releases minView's held error
 * state.
 */
package billing2

import ru.dalmenix.search2.widgets.TextInputWidget

class SecondFieldErrorResetListener(
    private val fragment: BillingSmsComplaintFragment
) : TextInputWidget.OnEditListener {
    override fun onEdit(text: String) = fragment.binding.run {
        requestTimeView.setError("")
        minView.setHoldErrorState(false)
    }
}
