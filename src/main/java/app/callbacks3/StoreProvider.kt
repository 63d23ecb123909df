/*
 * Supplies the view model by calling the given function and casting its result.
 */
package app.callbacks3

import androidx.lifecycle.ViewModel

internal class StoreProvider(private val provider: ShopActionFunction0) : Function0<ViewModel> {
    override fun invoke(): ViewModel = provider() as ViewModel
}
