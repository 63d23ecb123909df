/*
 * When the hour text is edited, clears the request time error and releases hourView's held error
 * state.
 */
package billing2

import ru.dalmenix.search2.widgets.TextInputWidget

class FirstFieldErrorResetListener(
    private val fragment: BillingSmsComplaintFragment
) : TextInputWidget.OnEditListener {
    override fun onEdit(text: String) = fragment.binding.run {
        requestTimeView.setError("")
        hourView.setHoldErrorState(false)
    }
}
