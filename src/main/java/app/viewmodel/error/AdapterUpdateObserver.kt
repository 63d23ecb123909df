package app.viewmodel.error

import androidx.lifecycle.Observer

/**
 * Forwards every feeds emission to the fragment's feed adapter.
 */
class AdapterUpdateObserver(
    val fragment: FeedFragment
) : Observer<Any> {

    override fun onChanged(state: Any) {
        fragment.feedsAdapter.b(state)
    }
}
