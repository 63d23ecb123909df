package app.ui.dialogs

import androidx.lifecycle.ViewModel

class ViewModelStoreProvider(val provider : ViewModelCreator) : Function0<ViewModel> {
    /**
     * Throws ClassCastException if the creator returns anything other than a ViewModel.
     */
    override fun invoke() : ViewModel = provider.invoke() as ViewModel
}
