/*
 * Shows the repeat button only for true and the delay text only for false, so a null value hides
 * both.
 */
package registration2

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class ButtonVisibilityObserver(
    private val fragment: RegistrationCodeFragment2
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        fragment.binding.repeatButton.isVisible = value == true
        fragment.binding.delayView.isVisible = value == false
    }

}
