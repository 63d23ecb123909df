/*
 * Lazy delegate that keeps a value in the owner's ViewModelStore: the first read wraps the result
 * of initializer in a ViewModelHolder, or reuses the holder already stored, and later reads return
 * the cached value.
 */
package app.viewmodel.lazy

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.get
import ru.dalmenix.search2.common.FunctionViewModelFactory

class LazyViewModel<out T>(
    private val owner: ViewModelStoreOwner,
    private val initializer: () -> T
) : Lazy<T> {
    private var cachedValue: T? = null

    override val value: T
        get() {
            if (cachedValue != null) return cachedValue!!
            val factory = FunctionViewModelFactory { ViewModelHolder(initializer()) }
            // The owner must implement HasDefaultViewModelProviderFactory or this cast throws.
            val holder = ViewModelProvider(
                owner.viewModelStore, factory, (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            ).get<ViewModelHolder<T>>()

            cachedValue = holder.value

            return holder.value
        }

    /**
     * A null value is never cached, so this stays false and each read returns to the provider.
     */
    override fun isInitialized(): Boolean = cachedValue != null
}
