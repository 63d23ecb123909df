/*
 * Shows a paged list of new tests inside a pager page and keeps the adapter in step with the view
 * model's LiveData events. Each observer is registered with viewLifecycleOwner in onViewCreated
 * before init() runs. Item taps open the question screen through TransitionManager. Scrolling to
 * the last item asks the view model for the next page. The binding is created lazily from the
 * current view and dropped when that view is destroyed.
 */
package ru.dalmenix.search2.activities.tests.newlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import app.binding.NewTestsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.tests.TestsListHolder
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search.services.TransitionManager

class NewTestsFragment : PagerFragment(), TestsListHolder {
    private val mViewModel: NewTestsViewModel by viewModels()
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Only readable while a view exists, from onViewCreated until the view is destroyed; any
     * earlier read fails the requireNotNull check.
     */
    private val binding: NewTestsBinding by ViewBindingLazy()
    private lateinit var mAdapter: NewTestsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_new_tests, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.newTestsList.layoutManager = LinearLayoutManager(context)

        // The click lambda gets the tapped item and opens its question screen from the host
        // activity.
        mAdapter = NewTestsAdapter {
            mTransition.openTestQuestion(requireActivity(), it, 22)
        }
        binding.newTestsList.adapter = mAdapter

        mViewModel.addListData.observe(viewLifecycleOwner) { tests ->
            tests?.let { mAdapter.addData(it) }
        }

        mViewModel.addData.observe(viewLifecycleOwner) { pair ->
            pair?.let { mAdapter.addData(it.second, it.first) }
        }

        mViewModel.changeData.observe(viewLifecycleOwner) { pair ->
            pair?.let { mAdapter.changeData(it.first, it.second) }
        }

        mViewModel.removeData.observe(viewLifecycleOwner) { index ->
            index?.let { mAdapter.removeDataAt(it) }
        }

        mViewModel.isProgress().observe(viewLifecycleOwner) { isProgress ->
            binding.progressWidget.setVisible(isProgress ?: false)
        }

        mViewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
            mTransition.openTaborNotify(this, errorEvent)
        }

        // A true value adds a ScrollListener. Any other value removes every scroll listener from
        // the list.
        mViewModel.enablePagination.observe(viewLifecycleOwner) { hasPagination ->
            if (hasPagination == true) {
                binding.newTestsList.addOnScrollListener(ScrollListener())
            } else {
                binding.newTestsList.clearOnScrollListeners()
            }
        }

        // The observers are registered first, so everything init produces is applied to the list.
        mViewModel.init()
    }

    /**
     * Passes the changed test to the view model. The row is updated only when changeData emits.
     */
    override fun updateTest(test: TestData) {
        mViewModel.changeData(test)
    }

    // Binds the fragment view lazily and drops the cached binding when the view is destroyed.
    private inner class ViewBindingLazy : Lazy<NewTestsBinding> {
        private var cached: NewTestsBinding? = null

        override val value: NewTestsBinding
            get() {
                requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is added only when a new binding is cached. Clearing the cache
                    // on view destroy makes the next view bind again.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = NewTestsBinding.bind(requireView())
                }
                return cached!!
            }

        override fun isInitialized() = cached != null
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Fetching only once scrolling stops, and only when no page fetch is running, keeps
            // one scroll from sending several requests.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !mViewModel.isPageFetchInProgress) {
                // This cast depends on the LinearLayoutManager set in onViewCreated.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val count = recyclerView.adapter!!.itemCount
                // With 20 items, the last visible position is 19, which equals 20 - 1, so the next
                // page loads. An empty list gives -1 for both sides, so it fetches too.
                if (lastVisibleItemPosition == count - 1) {
                    mViewModel.getNewTestsItems()
                }
            }
        }
    }
}
