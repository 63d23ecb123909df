/*
 * On selection this sets the date input's error to an empty string; as a tt3 it casts binding to a
 * List and forwards it with the value to bq2.a.
 */
package app.bridge

import billing2.BillingMobileComplaintFragment

import ru.dalmenix.search2.widgets.SelectWidget

import yads.bq2
import yads.iw4
import yads.tt3

class ListErrorListener(
    val binding: Any,
) : tt3, SelectWidget.OnItemSelectedListener {

    override fun onItemSelected(position: Int) {
        (this.binding as BillingMobileComplaintFragment).binding.dateInput.setError("")
    }

    override fun invoke(value: Any?) {
        bq2.a(this.binding as List<*>?, value as iw4?)
    }
}
