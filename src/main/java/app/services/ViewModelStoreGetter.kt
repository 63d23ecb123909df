/*
 * Adapts a ViewModelFactory to a no-argument function; each call invokes the factory once.
 */
package app.services

import androidx.lifecycle.ViewModel

class ViewModelStoreGetter(private val provider: ViewModelFactory) : () -> ViewModel {
    override fun invoke(): ViewModel = provider()
}
