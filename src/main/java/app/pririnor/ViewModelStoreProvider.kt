/*
 * Adapts a lambda to a function type. Each invoke calls the lambda again and caches nothing.
 */
package app.pririnor

import androidx.lifecycle.ViewModel

internal class ViewModelStoreProvider(val provider: () -> ViewModel) : () -> ViewModel {

    override fun invoke() = provider()
}
