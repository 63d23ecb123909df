package app.hearts

import androidx.lifecycle.ViewModel
import app.callbacks.ProfileCaseFunction

class ViewModelStoreOwnerProvider(private val profileCaseProperty: ProfileCaseFunction) :
    Function0<ViewModel> {
    /**
     * Throws ClassCastException if the function returns something other than a ViewModel.
     */
    override fun invoke(): ViewModel = profileCaseProperty.invoke() as ViewModel
}
