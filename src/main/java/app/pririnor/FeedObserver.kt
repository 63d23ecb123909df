package app.pririnor

import androidx.lifecycle.Observer

class FeedObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null fragment throws at the !! below, while a null value hides the menu item.
                val fragment = target as GiveGiftFragment?
                val isAdding = value as Boolean?
                fragment!!.binding.menuItem.isVisible = java.lang.Boolean.TRUE == isAdding
            }

            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
