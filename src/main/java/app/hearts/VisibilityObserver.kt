/*
 * Shows the progress view only for true; false and null hide it.
 */
package app.hearts

import androidx.lifecycle.Observer

class VisibilityObserver(private val fragment: YourHeartFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding.popProgressView.setVisible(value == true)
    }
}
