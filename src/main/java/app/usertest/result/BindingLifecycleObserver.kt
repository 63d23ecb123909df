/*
 * When the fragment's view lifecycle is destroyed, stops observing it and nulls the holder's
 * binding, so the next access binds the new view.
 */
package app.usertest.result

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingLifecycleObserver internal constructor(
    private val fragment: UserTestResultFragment,
    private val observerHolder: BindingHolder
) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        observerHolder.binding = null
    }
}
