/*
 * Checks the new number when the step 2 send button is clicked, and asks the fragment to send a
 * code only when the number is filled and passes validation.
 */
package changephone2

import android.view.View
import mint.dating.R

internal class Step2ConfirmClickListener(private val holder: Step2ViewHolder, private val callback: ChangePhoneAdapter.ChangePhoneListener) : View.OnClickListener {

    override fun onClick(v: View) {
        val error = holder.errorView
        val telNumber = holder.phoneInput
        if (telNumber.text.isBlank()) {
            val errorText = holder.formatString(R.string.change_phone_step_2_error_not_filled)
            telNumber.setHoldErrorState(true)
            error.visibility = View.VISIBLE
            error.text = errorText
            return
        } else if (!holder.data.phoneFormatData.validate(telNumber.text)) {
            val list = holder.data.phoneFormatData.phoneRules
            val rule = list[0]
            val length = rule.countryCode
            // Unlike the adapter's input limit, this maximum keeps the country code digits: rules
            // with maxDigits 10 and 11 give 11.
            val maxDigits = list.fold(list[0].maxDigits) { acc, r -> maxOf(acc, r.maxDigits) }
            val errorText = holder.formatString(R.string.change_phone_step_2_error_not_valid, length, maxDigits)
            telNumber.setHoldErrorState(true)
            error.visibility = View.VISIBLE
            error.text = errorText
            return
        }
        // The error is hidden only after sendCode returns.
        callback.sendCode()
        error.visibility = View.GONE
        telNumber.setHoldErrorState(false)
    }
}
