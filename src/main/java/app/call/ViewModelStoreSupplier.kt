package app.call

import androidx.lifecycle.ViewModel

/**
 * Feeds the creator's view model to the factory; the cast fails at run time if the creator returns
 * something other than a ViewModel.
 */
class ViewModelStoreSupplier(private val creator: () -> Any?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return creator.invoke() as ViewModel
    }
}
