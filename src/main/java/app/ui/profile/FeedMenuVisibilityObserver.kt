/*
 * Calls setVisible on the binding's progress widget with true only for a true emission; null
 * counts as false.
 */
package app.ui.profile

import androidx.lifecycle.Observer

internal class FeedMenuVisibilityObserver(private val fragment: UserFeedsFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        fragment.bindingDelegate.value.popProgressWidget.setVisible(t == true)
    }
}
