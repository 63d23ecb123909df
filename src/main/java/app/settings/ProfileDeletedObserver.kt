package app.settings

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import mint.dating.R

/** The profile waits for deletion: the button restores it and the deleted notice shows. */
class ProfileDeletedObserver(private val fragment: DeleteProfileFragment) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        fragment.binding.bwDeleteProfile.text = fragment.getString(R.string.delete_profile_cancel)
        fragment.binding.tvDescription.isVisible = false
        fragment.binding.tvDescriptionIsDeleted.isVisible = true
    }
}
