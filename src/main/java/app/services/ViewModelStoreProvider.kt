package app.services

import androidx.lifecycle.x1_2

/**
 * Adapts ViewModelFactory2 to a function type and delegates every call to it.
 */
class ViewModelStoreProvider(private val source: ViewModelFactory2) : () -> x1_2 {
    override fun invoke(): x1_2 {
        return source.invoke()
    }
}
