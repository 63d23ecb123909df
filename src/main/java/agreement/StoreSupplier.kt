/*
 * Reads the view model store from the lazily resolved owner, so the owner is resolved on first
 * use.
 */
package agreement

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class StoreSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke() = ownerLazy.value.viewModelStore
}
