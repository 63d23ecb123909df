/*
 * Clears the fragment's cached view binding when the view lifecycle is destroyed and unregisters
 * itself, so the next view creates a fresh binding.
 */
package app.restorepassword

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewBindingLifecycleObserver2(
    fragment: RestorePasswordInputFragment,
    viewBinding: RestorePasswordInputFragment.ViewBindingLazy
) : DefaultLifecycleObserver {

    private val fragment =
        fragment
    private val viewBinding = viewBinding

    override fun onDestroy(owner: LifecycleOwner) {
        this.fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        viewBinding.binding = null
    }
}
