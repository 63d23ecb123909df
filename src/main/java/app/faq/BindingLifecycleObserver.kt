/*
 * Clears the fragment's cached binding when the view lifecycle is destroyed, and unregisters
 * itself first, so BindingLazy binds the next view afresh.
 */
package app.faq

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Слушатель жизненного цикла байндинга
 */
class BindingLifecycleObserver(
    val fragment: FaqFragment,
    val binding: FaqFragment.BindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        binding._binding = null
    }
}
