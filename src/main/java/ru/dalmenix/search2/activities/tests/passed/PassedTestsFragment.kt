/*
 * Shows a paged list of passed tests in a RecyclerView and keeps it in step with a view model. The
 * fragment creates the adapter, subscribes to the view model's LiveData streams (bulk adds, single
 * inserts, changes, removals, scrolling, progress, errors, empty state and pagination), and calls
 * init last. Further pages are requested by a scroll listener when the list stops on its last
 * item. The view binding is created by reflection and dropped when the view is destroyed.
 */
package ru.dalmenix.search2.activities.tests.passed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import app.binding.PassedTestsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.tests.TestsListHolder
import ru.dalmenix.search2.activities.tests.passed.adapter.PassedTestsAdapter
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search.services.TransitionManager

class PassedTestsFragment : PagerFragment(), TestsListHolder {
    private val mTransition by ServiceDelegate(TransitionManager::class.java)
    private val mViewModel: PassedTestsViewModel by viewModels()
    /**
     * With fromId 0 this binds the fragment's root view; reading it before onCreateView returns a
     * view throws.
     */
    private val binding by PassedTestsBindingLazy(this, 0)
    /**
     * Assigned in onViewCreated; any access before that throws.
     */
    private lateinit var mAdapter: PassedTestsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_passed_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.passedTestsList.layoutManager = LinearLayoutManager(context)
        mAdapter = PassedTestsAdapter(requireContext()) { test ->
            mTransition.openTestQuestion(requireActivity(), test, 22)
        }
        binding.passedTestsList.adapter = mAdapter

        mViewModel.addListData.observe(viewLifecycleOwner) { data ->
            data?.let { mAdapter.addData(it) }
        }
        // The pair is passed to the adapter in reversed order, second component first.
        mViewModel.addData.observe(viewLifecycleOwner) { data ->
            data?.let { mAdapter.addData(it.second, it.first) }
        }
        mViewModel.changeData.observe(viewLifecycleOwner) { data ->
            data?.let { mAdapter.changeData(it.first, it.second) }
        }
        mViewModel.removeData.observe(viewLifecycleOwner) { data ->
            data?.let { mAdapter.removeDataAt(it) }
        }
        mViewModel.scrollToTopEvent.observe(viewLifecycleOwner) {
            binding.passedTestsList.scrollToPosition(0)
        }
        mViewModel.isProgress.observe(viewLifecycleOwner) {
            binding.progressWidget.setVisible(it == true)
        }
        mViewModel.errorEvent.observe(viewLifecycleOwner) {
            mTransition.openTaborNotify(this, it)
        }
        mViewModel.showEmptyState.observe(viewLifecycleOwner) {
            binding.emptyState.root.isVisible = it == true
        }
        // A false value removes every scroll listener on the list, not only the paging one.
        mViewModel.enablePagination.observe(viewLifecycleOwner) { enable ->
            if (enable == true) {
                binding.passedTestsList.addOnScrollListener(ScrollListener())
            } else {
                binding.passedTestsList.clearOnScrollListeners()
            }
        }

        mViewModel.init()
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Requiring the idle state and no fetch in progress keeps one settled scroll from
            // starting overlapping page loads.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !mViewModel.isPageFetchInProgress) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                // With 20 items, a page is fetched only when position 19 is the last visible one.
                if (lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                    mViewModel.getPassedTestsItems()
                }
            }
        }
    }

    /**
     * The update goes to the view model rather than straight to the adapter.
     */
    override fun updateTest(test: TestData) {
        mViewModel.changeData(test)
    }
}

// Binds the fragment's view lazily and drops the binding when the view is destroyed.
private class PassedTestsBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<PassedTestsBinding> {
    private var cached: PassedTestsBinding? = null

    override val value: PassedTestsBinding
        get() {
            // Access without a view throws IllegalArgumentException.
            if (fragment.view == null) {
                throw IllegalArgumentException("viewBinding on null view")
            }
            if (cached == null) {
                // Registered once per cached binding; on view destruction it unregisters itself
                // and clears the cache, so a recreated view gets a fresh binding.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                // Looks up the binding class's static bind(View) and invokes it with a null
                // receiver.
                val method = PassedTestsBinding::class.java.getMethod("bind", View::class.java)
                // A non-zero fromId binds a child found by that id instead of the root view.
                val view = if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)
                cached = method.invoke(null, view) as PassedTestsBinding
            }
            return cached!!
        }

    /**
     * Becomes false again after the view lifecycle's onDestroy clears the cache.
     */
    override fun isInitialized(): Boolean = cached != null
}
