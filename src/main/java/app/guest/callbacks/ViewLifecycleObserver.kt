/*
 * On destroy, removes itself from the fragment's view lifecycle and sets the held binding to null,
 * so the binding is not kept after the view.
 */
package app.guest.callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(
   private val fragment: GuestsTabsFragment,
   private val bindingHolder: GuestsTabsFragment.BindingLazy,
) : DefaultLifecycleObserver {
   override fun onDestroy(owner: LifecycleOwner) {
      fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
      bindingHolder.value = null
   }
}
