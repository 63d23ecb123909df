/*
 * Shows the progress view only while the flag is true; false or null hides it.
 */
package app.telretec.fragment

import androidx.lifecycle.Observer

class ProgressVisibilityObserver constructor(private val fragment: BoughtGiftsFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding.value.popProgressView.setVisible(value == true)
    }
}
