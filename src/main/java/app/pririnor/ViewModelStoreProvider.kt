package app.pririnor

import androidx.lifecycle.x1_2

/**
 * Wraps a lambda as a named function type; each invoke calls provider again.
 */
internal class ViewModelStoreProvider(val provider: () -> x1_2) : () -> x1_2 {

    override fun invoke() = provider()
}
