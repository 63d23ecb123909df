/*
 * Returns the given function's result cast to ViewModel, or throws otherwise.
 */
package app.hearts

import androidx.lifecycle.ViewModel

class ViewModelStoreOwnerProvider(private val profileCaseProperty: () -> Any?) :
    Function0<ViewModel> {
    override fun invoke(): ViewModel = profileCaseProperty.invoke() as ViewModel
}
