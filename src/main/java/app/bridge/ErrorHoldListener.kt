/*
 * On item selection this sets the fragment's phone input error to an empty string and turns off
 * the operator select's held error state; as a tt3 it forwards binding and value to bq2.a.
 */
package app.bridge

import billing2.BillingMobileComplaintFragment

import ru.dalmenix.search2.widgets.SelectWidget

import yads.bq2
import yads.iw4
import yads.tt3
import yads.yn0

class ErrorHoldListener(
    val binding: Any,
) : tt3, SelectWidget.OnItemSelectedListener {

    override fun onItemSelected(position: Int) {
        val fragment = this.binding as BillingMobileComplaintFragment
        fragment.binding.phoneInput.setError("")
        fragment.binding.operatorSelect.setHoldErrorState(false)
    }

    override fun invoke(value: Any?) {
        bq2.a(this.binding as yn0?, value as iw4?)
    }
}
