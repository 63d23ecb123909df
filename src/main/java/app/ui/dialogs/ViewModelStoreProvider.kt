package app.ui.dialogs

import androidx.lifecycle.ViewModel

/**
 * Wraps a lambda as a ViewModel supplier. Any other result fails the cast.
 */
class ViewModelStoreProvider(val provider : () -> Any?) : Function0<ViewModel> {
    override fun invoke() : ViewModel = provider.invoke() as ViewModel
}
