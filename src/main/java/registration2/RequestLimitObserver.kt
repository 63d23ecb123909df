package registration2

import android.view.View
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.dialogs.AlertDialogs

class RequestLimitObserver(private val fragment: RegistrationCodeFragment2) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val limitReached = it as Boolean?
        fragment.binding.resendLayout.visibility = View.GONE
        // A null value counts as not reached: support is hidden and no dialog is shown.
        fragment.binding.supportView.visibility = if (limitReached == true) View.VISIBLE else View.GONE
        if (limitReached == true) {
            AlertDialogs.newInstance(AlertDialogs.ComplaintType.CLICK_TO_SUPPORT, fragment.getString(R.string.restore_password_code_request_limit)).show(fragment.requireActivity().supportFragmentManager, null)
        }
    }
}
