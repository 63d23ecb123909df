package app.pririnor

import androidx.lifecycle.Observer

class GiftMenuVisibilityObserver(val fragment: GiveGiftFragment) : Observer<Boolean?> {
    override fun onChanged(visible: Boolean?) {
        // Null counts as false, so the menu item stays hidden until an explicit true arrives.
        fragment.binding.menuItem.isVisible = java.lang.Boolean.TRUE == visible
    }
}
