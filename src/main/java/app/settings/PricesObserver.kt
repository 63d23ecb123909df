package app.settings

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileTimeoutDialog

/** The profile cannot be deleted yet: the dialog tells how long the user must wait. */
class PricesObserver(private val fragment: DeleteProfileFragment) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        val timeout = value ?: return
        if (fragment.isAdded) {
            DeleteProfileTimeoutDialog.show(fragment.parentFragmentManager, timeout)
        }
    }
}
