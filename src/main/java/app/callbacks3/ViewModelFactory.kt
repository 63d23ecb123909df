/*
 * Supplies a factory that builds the view model through StoreProvider, which calls the wrapped
 * function.
 */
package app.callbacks3

import androidx.lifecycle.ViewModelProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory

internal class ViewModelFactory(private val function: ShopActionFunction0) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        FunctionViewModelFactory(StoreProvider(function))
}
