/*
 * Supplies a ViewModelStore by calling the wrapped function again on every invoke.
 */
package albums

import androidx.lifecycle.ViewModelStore

class StoreProvider(
    private val provider: ()->ViewModelStore
) : ()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider.invoke()
    }
}
