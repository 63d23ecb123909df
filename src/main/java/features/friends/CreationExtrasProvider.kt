/*
 * Returns the lazily resolved owner's default creation extras when it has a default factory, and
 * otherwise falls back to s6.a_2.a_3.
 */
package features.friends

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class CreationExtrasProvider(private val receiver: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any {
        return (receiver.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: s6.a_2.a_3
    }
}
