package app.settings

import androidx.lifecycle.Observer

/** The delete button takes no taps while a request of the screen runs. */
class LoadingObserver(private val fragment: DeleteProfileFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding.bwDeleteProfile.isEnabled = value != true
    }
}
