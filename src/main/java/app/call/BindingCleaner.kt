/*
 * A lifecycle observer that, when the view is destroyed, unregisters itself and clears the cached
 * binding so that the next access binds again.
 */
package app.call

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingCleaner(
    private val fragment: TestQuestionFragment,
    private val bindingLazy: TestQuestionFragment.ViewBindingLazy
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner)
    {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        bindingLazy.cached = null
    }
}
