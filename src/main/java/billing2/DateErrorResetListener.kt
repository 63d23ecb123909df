/*
 * Any selection clears the request date error and releases the day selector's held error state.
 */
package billing2

import ru.dalmenix.search2.widgets.SelectWidget

class DateErrorResetListener(val fragment: BillingSmsComplaintFragment) : SelectWidget.OnSelectListener {

    override fun onSelect(buttonId: Int) {
        fragment.binding.requestDateView.setError("")
        fragment.binding.dayView.setHoldErrorState(false)
    }
}
