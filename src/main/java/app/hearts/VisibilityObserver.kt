package app.hearts

import androidx.lifecycle.Observer

class VisibilityObserver(private val fragment: YourHeartFragment) : Observer<Boolean?> {
    override fun onChanged(obj: Boolean?) {
        // Null counts as false, so the progress shows only for true.
        fragment.binding.popProgressView.setVisible(obj == true)
    }
}
