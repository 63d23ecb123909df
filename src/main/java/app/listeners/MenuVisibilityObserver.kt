/*
 * Shows the progress widget while loading is true; null hides it.
 */
package app.listeners

import androidx.lifecycle.Observer

class MenuVisibilityObserver(val fragment : NewCouplesFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding.progressWidget.setVisible(value ?: false)
    }
}
