package app.pririnor

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class GiftMenuVisibilityObserver(val fragment: GiveGiftFragment) : Observer<Boolean?> {
    override fun onChanged(visible: Boolean?) {
        // Null counts as false, so the store's progress stays hidden until an explicit true
        // arrives.
        fragment.binding.popProgressView.isVisible = java.lang.Boolean.TRUE == visible
    }
}
