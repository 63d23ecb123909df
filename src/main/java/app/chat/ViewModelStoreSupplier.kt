/*
 * Wraps a provider and calls it on every invoke, so the owner is fetched again each time rather
 * than cached.
 */
package app.chat

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val provider: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
