/*
 * Clears the money-out error as soon as any option is selected, whatever its button id.
 */
package billing2

import ru.dalmenix.search2.widgets.SelectWidget

class MoneyErrorResetListener(val fragment: BillingSmsComplaintFragment) : SelectWidget.OnSelectListener {

    override fun onSelect(buttonId: Int) {
        fragment.binding.moneyOutView.setError("")
    }
}
