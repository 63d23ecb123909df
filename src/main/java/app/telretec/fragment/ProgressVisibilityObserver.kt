package app.telretec.fragment

import androidx.lifecycle.Observer

class ProgressVisibilityObserver constructor(private val fragment: BoughtGiftsFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // Null counts as false and hides the progress bar.
        fragment.binding.value.popProgressView.setVisible(t == true)
    }
}
