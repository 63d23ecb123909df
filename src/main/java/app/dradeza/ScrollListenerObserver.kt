/*
 * Observer dispatching on kind: 0 adds or clears scroll listening on a DradeZaFragment's recycler
 * view; other kinds re-enable a BindCardFragment's inputs and set up its bind button, ignoring the
 * value.
 */
package app.dradeza

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cardbinding.BindCardFragment

internal class ScrollListenerObserver(
    private val target: Fragment,
    // Selects which observer body runs for the target.
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as DradeZaFragment
                // Null counts as false and clears listeners.
                if (value as Boolean? == true) {
                    // Each true adds a new ScrollListener instance, so repeated true values stack
                    // listeners until a false arrives.
                    fragment.bindingLazy.value.recyclerView.addOnScrollListener(fragment.ScrollListener())
                } else {
                    // This removes every scroll listener on the recycler view, not only ones added
                    // here.
                    fragment.bindingLazy.value.recyclerView.clearOnScrollListeners()
                }
            }
            else -> {
                val bindCardFragment = target as BindCardFragment
                bindCardFragment.setInputsEnabled(true)
                bindCardFragment.setupBindButton()
            }
        }
    }
}
