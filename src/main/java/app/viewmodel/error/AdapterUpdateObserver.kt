/*
 * Passes each emitted paged feed list, or null, straight to the fragment's feeds adapter through
 * submitList.
 */
package app.viewmodel.error

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import ru.dalmenix.search2.data.feed.FeedListData

class AdapterUpdateObserver(
    val fragment: FeedFragment
) : Observer<Any> {

    override fun onChanged(state: Any) {
        @Suppress("UNCHECKED_CAST")
        fragment.feedsAdapter.submitList(state as PagedList<FeedListData>?)
    }
}
