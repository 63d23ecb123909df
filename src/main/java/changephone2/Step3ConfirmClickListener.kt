/*
 * Checks that a code was typed when the step 3 confirm button is clicked. A blank code shows an
 * error and stops there; otherwise the error is cleared and the text goes to submitCode.
 */
package changephone2

import android.view.View
import mint.dating.R

internal class Step3ConfirmClickListener(private val holder: Step3ViewHolder, private val callback: ChangePhoneAdapter.ChangePhoneListener) : View.OnClickListener {

    override fun onClick(v: View) {
        val code = holder.codeInput
        if (code.text.isNullOrBlank()) {
            val error = holder.itemView.resources.getString(R.string.change_phone_step_3_error_enter_code)
            code.setError(error)
            return
        } else {
            code.setError("")
        }

        val text = code.text
        callback.submitCode(text)
    }
}
