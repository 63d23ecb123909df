/*
 * Shows a paged list of couples in a RecyclerView with pull-to-refresh, driven by LiveData from
 * NewCouplesViewModel. onViewCreated wires the adapter and refresh control, calls viewModel.init,
 * then observes the view model: addData appends rows, replaceData clears and refills them and ends
 * the refresh spinner, progress toggles an overlay, errors open a notification, and
 * enablePagination attaches or drops a scroll listener that asks for the next page. The binding is
 * built from the fragment's view and cleared when the view lifecycle is destroyed, so it may only
 * be read while a view exists.
 */
package ru.dalmenix.search2.activities.hearts.couples

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentNewCouplesBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search.services.TransitionManager

@StabilityInferred(parameters = 0)
class NewCouplesFragment : ApplicationFragment(), NewCouplesAdapter.Callback {
    /**
     * Besides building the title view, this swaps the activity's shared back/menu icon for a close
     * icon, so it changes a view the fragment does not own.
     */
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val toolbar = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbar.setText(R.string.new_couples_title)
        val backView = requireActivity().findViewById<ImageView>(R.id.toolBarMenuOrBackView)
        backView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icn_sm_toolbar_close))

        return ToolBarConfig(toolbar)
    }

    /**
     * A pull calls resetAndFetchFirstPage; the spinner stays on until replaceData delivers the
     * fresh list.
     */
    private fun setupSwipeRefresh() {
        binding.srlNewCouples.setOnRefreshListener {
            viewModel.resetAndFetchFirstPage()
        }

        // Replace the refresh spinner of SwipeRefreshLayout with the animated loading drawable
        val circleViewField = binding.srlNewCouples.javaClass.getDeclaredField("mCircleView")
        // Lets get() read the field whatever its declared visibility; getDeclaredField only looks
        // at fields declared on the runtime class itself.
        circleViewField.isAccessible = true
        val progress = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.loading
        ) as AnimationDrawable
        val density = resources.displayMetrics.density
        val circle = circleViewField.get(binding.srlNewCouples) as ImageView
        circle.setImageDrawable(progress)
        // Converts 6dp to pixels, e.g. density 2.0 gives 12px of top and bottom padding.
        val padding = (6 * density).toInt()
        circle.setPadding(0, padding, 0, padding)
        // Starts the animation on a later main-thread pass rather than during view setup.
        circle.post {
            progress.start()
        }

    }

    private lateinit var adapter: NewCouplesAdapter

    // Binds the fragment view lazily and drops the binding when the view lifecycle is destroyed
    private val binding: FragmentNewCouplesBinding by object : Lazy<FragmentNewCouplesBinding> {
        private var cached: FragmentNewCouplesBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: FragmentNewCouplesBinding
            get() {
                val fragment = this@NewCouplesFragment
                // Throws IllegalArgumentException if read before onCreateView returns a view or
                // after it is destroyed.
                requireNotNull(fragment.view) { "viewBinding on null view" }
                if (cached == null) {
                    // Registered only when a new binding is cached; on view destruction it
                    // unregisters itself and clears the cache, so a recreated view gets a fresh
                    // binding.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // Calls the generated static bind(View) through reflection, hence the null
                    // receiver in invoke.
                    val bind = FragmentNewCouplesBinding::class.java.getMethod("bind", View::class.java)
                    cached = bind.invoke(null, fragment.view) as FragmentNewCouplesBinding
                }
                return cached!!
            }
    }
    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val viewModel by viewModels<NewCouplesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_couples, container, false)
    }

    override fun onUserClick(userId: Long) {
        transition.openProfile(requireActivity(), userId)
    }

    private inner class CoupleScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Waits for scrolling to stop and for no fetch to be running, so one fling cannot
            // request the same page twice.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isFetchPageInProgress) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // With 20 rows, the next page is requested only when row index 19 is the last
                // visible one.
                if (manager.findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1) {
                    viewModel.fetchNextPage()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = NewCouplesAdapter(this)
        binding.rvNewCouples.layoutManager = LinearLayoutManager(context)
        binding.rvNewCouples.adapter = adapter

        setupSwipeRefresh()

        // LiveData hands its latest value to observers registered later, so values set during init
        // still reach the observers below.
        viewModel.init()

        viewModel.addData.observe(viewLifecycleOwner) {
            adapter.addData(it ?: listOf())
        }

        viewModel.replaceData.observe(viewLifecycleOwner) {
            if (binding.srlNewCouples.isRefreshing) {
                binding.srlNewCouples.isRefreshing = false
            }
            adapter.clearData()
            adapter.addData(it ?: listOf())
        }

        viewModel.isProgressLive().observe(viewLifecycleOwner) {
            binding.popProgressView.setVisible(it == true)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborNotify(this, it)
        }

        viewModel.enablePagination.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.rvNewCouples.addOnScrollListener(CoupleScrollListener())
            } else {
                // Removes every scroll listener on the list, not only the pagination one.
                binding.rvNewCouples.clearOnScrollListeners()
            }
        }
    }
}
