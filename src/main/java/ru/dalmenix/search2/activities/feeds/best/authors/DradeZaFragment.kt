/*
 * Shows a paged list of authors for a chosen period. The view model holds the period and the data,
 * and the fragment relays events to it. onViewCreated wires the adapter, then observes view-model
 * LiveData that adds or clears items, toggles the progress widget, reports errors and turns
 * scroll-driven paging on or off. Taps on a period reload the data and refresh the toolbar, whose
 * info action depends on the current period. The period is saved across recreation, and each
 * rewards dialog opens by itself only while its shown-flag is unset.
 */
package ru.dalmenix.search2.activities.feeds.best.authors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import app.binding.AuthorsListBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.ui.listeners2.DradeZaAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetDradeZaCommand.SearchPeriod
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search.services.TransitionManager

class DradeZaFragment : ApplicationFragment(), DradeZaAdapter.Callback {
    private val transition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Reading binding throws before the view exists, so it is only used from onViewCreated onward.
     * The argument 0 binds the fragment's root view.
     */
    private val binding: AuthorsListBinding by FragmentBindingLazy(this, 0)
    private val viewModel by viewModels<DradeZaViewModel>()
    /**
     * Created in onViewCreated, and it must be set before the observers there start pushing data
     * into it.
     */
    private lateinit var adapter: DradeZaAdapter

    override fun onAdapterDataChanged(items: List<Any>) {
        // Hands the view model a fresh ArrayList copy of the items.
        viewModel.setAdapterData(ArrayList(items))
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
            (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                setText(R.string.best_authors_title)
            },
            createToolBarActions().toMutableList(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_best_authors, container, false)
    }

    override fun onPeriodClick(period: SearchPeriod) {
        viewModel.reloadForPeriod(period)
        // The month rewards dialog opens by itself only on the first month tap, because the flag
        // is saved before the dialog is shown.
        if (period == SearchPeriod.MONTH && !viewModel.isAuthorMonthRewardsShown()) {
            viewModel.saveIsAuthorMonthRewardsShown()
            showRewardsDialog(false)
        }
        // Lets the toolbar pick up the actions that createToolBarActions returns for the new
        // period.
        notifyToolBarUpdated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated through SearchPeriod.parse.
        outState.putString(STATE_PERIOD, viewModel.period.value)
    }

    override fun onUserClick(userId: Long) {
        transition.openUserFeeds(requireActivity(), userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before the observers below, which add data to it or clear it.
        adapter = DradeZaAdapter(this)
        binding.authorsList.layoutManager = LinearLayoutManager(context)
        binding.authorsList.adapter = adapter

        if (savedInstanceState != null) {
            // Falls back to "MONTH" when the saved bundle has no period entry.
            val period = SearchPeriod.parse(savedInstanceState.getString(STATE_PERIOD, "MONTH"))
            viewModel.init(period)
        } else {
            viewModel.init()
        }

        viewModel.addData.observe(viewLifecycleOwner) { data: List<*>? ->
            adapter.addData(data ?: emptyList())
        }
        viewModel.clearData.observe(viewLifecycleOwner) { adapter.clearData() }
        viewModel.isProgressLive.observe(viewLifecycleOwner) {
            binding.progressWidget.setVisible(it == true)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error: TaborError ->
            transition.openTaborNotify(this, error)
        }
        viewModel.enablePagination.observe(viewLifecycleOwner) {
            if (it == true) {
                // Paging runs only while the view model allows it. False removes every scroll
                // listener from the list.
                binding.authorsList.addOnScrollListener(AuthorsScrollListener())
            } else {
                binding.authorsList.clearOnScrollListeners()
            }
        }

        // The week rewards dialog opens by itself once, on the first view creation where the flag
        // is unset.
        if (!viewModel.isAuthorWeekRewardsShown()) {
            viewModel.saveIsAuthorWeekRewardsShown()
            showRewardsDialog(true)
        }
    }

    private fun createToolBarActions(): List<ToolBarAction> {
        return when (viewModel.period) {
            // TOTAL has no rewards dialog, so the toolbar gets no info action.
            SearchPeriod.TOTAL -> emptyList()
            SearchPeriod.MONTH -> listOf(
                ToolBarAction(R.drawable.icn_sm_navigation_desc) { showRewardsDialog(false) },
            )
            SearchPeriod.WEEK -> listOf(
                ToolBarAction(R.drawable.icn_sm_navigation_desc) { showRewardsDialog(true) },
            )
        }
    }

    private fun showRewardsDialog(isWeekRating: Boolean) {
        InfoDialogFragment.newInstance(
            InfoDialogFragment.Type.AUTHOR_REWARD,
            getString(if (isWeekRating) R.string.best_authors_rewards_week else R.string.best_authors_rewards_month)
        ).show(parentFragmentManager, null)
    }

    private inner class AuthorsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The check runs only when scrolling stops and no page request is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!viewModel.isFetchPageInProgress()) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    // Fetches only when the very last item is visible. For example, with 20 items
                    // the last visible position must be 19.
                    if (lastVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                        viewModel.fetchNextPage()
                    }
                }
            }
        }
    }

    companion object {
        private const val STATE_PERIOD = "STATE_PERIOD"
    }
}
