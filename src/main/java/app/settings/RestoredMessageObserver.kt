package app.settings

import androidx.lifecycle.Observer
import ru.dalmenix.search2.dialogs.InfoDialogFragment

/** The profile waiting for deletion was restored: a dialog says so. */
class RestoredMessageObserver(private val fragment: DeleteProfileFragment) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        if (fragment.isAdded) {
            InfoDialogFragment.newInstance(InfoDialogFragment.Type.PROFILE_RESTORED).show(fragment.parentFragmentManager, null)
        }
    }
}
