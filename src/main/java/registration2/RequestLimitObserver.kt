/*
 * Reacts to the code request limit state on the code step. It always hides the resend button and
 * the delay text, shows the limit hint only for true, and then opens a support alert dialog.
 */
package registration2

import android.view.View
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.dialogs.AlertDialogs

class RequestLimitObserver(private val fragment: RegistrationCodeFragment2) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val limitReached = value as Boolean?
        // The resend area (button and delay text) goes away once the limit state is known.
        fragment.binding.repeatButton.visibility = View.GONE
        fragment.binding.delayView.visibility = View.GONE
        // Null and false both hide the hint; only true shows it and opens the dialog.
        fragment.binding.codeRequestLimitHintView.visibility = if (limitReached == true) View.VISIBLE else View.GONE
        if (limitReached == true) {
            // Each true value shows another dialog on the activity's fragment manager, with no
            // tag.
            AlertDialogs.newInstance(AlertDialogs.ComplaintType.CLICK_TO_SUPPORT, text = fragment.getString(R.string.restore_password_code_request_limit)).show(fragment.requireActivity().supportFragmentManager, null)
        }
    }
}
