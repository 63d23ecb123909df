/*
 * Adapts a view model lambda to a function; each call runs it anew.
 */
package app.ui.profile3

import androidx.lifecycle.ViewModel

class ViewModelOwnerFunction(
    private val ownerProvider: () -> ViewModel
) : () -> ViewModel {
     override fun invoke() = ownerProvider()
}
