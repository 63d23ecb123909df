/*
 * Clears the time-frame error and releases the minutes input's error hold on each text change,
 * undoing the submit check's marking.
 */
package billing2

import ru.dalmenix.search2.widgets.TextInputWidget

internal class SecondFieldErrorClearListener(private val fragment: BillingMobileComplaintFragment) :
    TextInputWidget.OnEditListener {
    override fun onTextChanged(s: String) {
        fragment.binding.timeFrame.setError("")
        fragment.binding.minutesInput.setHoldErrorState(false)
    }
}
