/*
 * Shows the progress view while loading is true and hides it for false or null.
 */
package app.ui.profile3

import androidx.lifecycle.Observer

class ButtonVisibilityObserver(
    private val fragment: HeartOfferedFragment
) : Observer<Boolean?> {

    override fun onChanged(visible: Boolean?) {
        fragment.binding.popProgressView.setVisible(visible == true)
    }
}
