/*
 * Adapts a ViewModelFactory2 to a plain function that produces a ViewModel.
 */
package app.services

import androidx.lifecycle.ViewModel

class ViewModelStoreProvider(private val source: ViewModelFactory2) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return source.invoke()
    }
}
