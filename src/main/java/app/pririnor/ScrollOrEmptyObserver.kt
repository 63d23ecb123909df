package app.pririnor

import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.viewmodel.error.FeedFragment

/**
 * kind 0 needs a GiveGiftFragment owner, and any other kind needs a FeedFragment.
 */
class ScrollOrEmptyObserver(val owner: BaseFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as GiveGiftFragment
                val recycler = fragment.recyclerView
                // The emitted value is ignored: any emission removes all scroll listeners, and a
                // null recycler is skipped.
                recycler?.clearOnScrollListeners()
            }

            else -> {
                val fragment = owner as FeedFragment
                // Null hides the empty state, the same as false.
                val show = value as Boolean?
                fragment.vgEmptyState.visibility = if (java.lang.Boolean.TRUE == show) View.VISIBLE else View.GONE
            }
        }
    }
}
