/*
 * Shows a paged list of tests whose data lives in a view model scoped to the parent fragment, so
 * the data outlives this fragment's view. Once the view exists, each view-model event is observed
 * on the view lifecycle and applied to the adapter, and then main() loads or replays the data.
 * Scrolling to the end while idle requests the next page. Test result callbacks edit the shared
 * list and post the change so the adapter mirrors it. The view binding is created on first use and
 * dropped with the view.
 */
package fragment.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.links.ServiceDelegate
import app.pager.PageVisibilityListener
import app.tests.TestResultListener
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentNewTestsBinding
import ru.dalmenix.search2.data.tests.TestData
import account.TransitionManager
import kotlin.Lazy

class TestsFragment :
    PageVisibilityListener(),
    TestResultListener {
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    // Drops a listed test once it is completed and puts an unlisted, uncompleted one on top
    override fun onTestUpdated(data: TestData) {
        val viewModel = viewModel
        val tests = viewModel.tests
        val index = tests.indexOfFirst { it.testId == data.testId }
        val listed = index > -1 && index < tests.size
        // Example: with tests [A, B, C] and B completed, index 1 is removed and posted, leaving 2;
        // an unlisted uncompleted D is inserted at 0 and posted as (0, D), making 4.
        if (listed && data.isCompleted) {
            tests.removeAt(index)
            viewModel.removedIndex.value = index
        } else if (!listed && !data.isCompleted) {
            tests.add(0, data)
            viewModel.testAdded.value = 0 to data
        }
        // Posted in every case, including when neither branch runs: a listed test that is still
        // uncompleted, or an unlisted test that is completed.
        viewModel.testCount.value = tests.size
    }

    // The tests screen's model: the screen counts the new tests in its tab from it.
    private val viewModel: TestsViewModel by viewModels({ requireParentFragment() })
    private lateinit var mAdapter: TestsAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first access to binding binds the view here, so this must run after onCreateView has
        // returned the inflated layout.
        binding.newTestsList.layoutManager = LinearLayoutManager(context)
        mAdapter = TestsAdapter {
            mTransition.openTest(requireActivity(), it)
        }
        binding.newTestsList.adapter = mAdapter
        binding.newTestsList.addOnScrollListener(PagingScrollListener())
        // A full list replaces the adapter's contents. The other observers below apply single
        // inserts, removals and state flags.
        viewModel.testsLive.observe(viewLifecycleOwner) {
            mAdapter.set(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.testAdded.observe(viewLifecycleOwner) {
            mAdapter.add(it)
        }
        viewModel.testRemoved.observe(viewLifecycleOwner) {
            mAdapter.remove(it.second)
        }
        viewModel.removedIndex.observe(viewLifecycleOwner) {
            mAdapter.remove(it)
        }
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            mAdapter.progressVisible = it
        }
        viewModel.error.observe(viewLifecycleOwner) {
            mAdapter.errorVisible = it != null
        }
        viewModel.emptyVisible.observe(viewLifecycleOwner) {
            mAdapter.emptyVisible = it
        }
        // Called after all observers are registered, so values replayed for a recreated view reach
        // the new adapter.
        viewModel.main()
    }

    internal val binding by BindingHolder()

    // Binds the fragment's view on first access and forgets the binding when the view is destroyed
    inner class BindingHolder : Lazy<FragmentNewTestsBinding> {
        var cachedBinding: FragmentNewTestsBinding? = null

        override val value: FragmentNewTestsBinding
            get() {
                // The binding is valid only while the view exists. Before onCreateView or after
                // the view is destroyed, this throws IllegalArgumentException.
                requireNotNull(view) { "viewBinding on null view" }
                if (cachedBinding == null) {
                    // The observer is registered once per binding, so it clears the cache on the
                    // matching view destruction and the next view gets a fresh binding.
                    val observer = BindingLifecycleObserver(this@TestsFragment, this)
                    viewLifecycleOwner.lifecycle.addObserver(observer)
                    // Calls the generated static bind(View) through reflection and passes null as
                    // the receiver because the method is static.
                    cachedBinding = FragmentNewTestsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view) as FragmentNewTestsBinding
                }
                return cachedBinding!!
            }

        override fun isInitialized(): Boolean = cachedBinding != null
    }

    inner class PagingScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            // Example: with 20 adapter items, the next page is requested only when the list stops
            // with position 19 visible and no load is running.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                if (!viewModel.isLoading) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisiblePosition = lm.findLastVisibleItemPosition()
                    val count = recyclerView.adapter!!.itemCount
                    if (lastVisiblePosition == count - 1) {
                        viewModel.loadNextPage()
                    }
                }
            }
        }
    }
}
