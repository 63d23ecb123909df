/*
 * Returns the viewModelStore of the lazily resolved owner, which resolves on the first call.
 */
package features.friends

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val receiver: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any {
        return receiver.value.viewModelStore
    }
}
