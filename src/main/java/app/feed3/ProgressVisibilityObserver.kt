/*
 * Shows the feed's progress widget only for true; false or null hides it.
 */
package app.feed3

import androidx.lifecycle.Observer

class ProgressVisibilityObserver(
    private val fragment: MyFeedsFragment
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        fragment.binding.progressWidget.setVisible(value == true)
    }
}
