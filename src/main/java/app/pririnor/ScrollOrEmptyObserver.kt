/*
 * Kind 0 ignores the observed value and only removes every scroll listener from the fragment's
 * RecyclerView, doing nothing when the fragment has no recycler.
 */
package app.pririnor

import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment

/**
 * kind 0 needs a GiveGiftFragment owner.
 */
class ScrollOrEmptyObserver(val owner: Fragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as GiveGiftFragment
                val recycler = fragment.recyclerView
                recycler?.clearOnScrollListeners()
            }

            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
