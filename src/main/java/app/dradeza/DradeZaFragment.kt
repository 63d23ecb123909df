/*
 * Shows a paged list of authors for a week, month or total period, with a toolbar action that
 * switches between week and month. onViewCreated wires the list to DradeZaAdapter, asks the view
 * model to refresh, and observes its events: itemsEvent appends rows, refreshEvent clears them,
 * isLoading toggles the progress bar, and emptyEvent attaches the scroll listener that loads
 * further pages. The view binding is created lazily by BindingLazy and dropped by
 * BindingLifecycleObserver when the view is destroyed. The chosen period is saved in instance
 * state and restored on recreation.
 */
package app.dradeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.dialog.LimitDialogFactory
import app.links.ServiceDelegate
import app.ui.listeners2.DradeZaAdapter
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentDradeZaBinding
import ru.dalmenix.search2.commands.GetDradeZaCommand.SearchPeriod
import account.TransitionManager

class DradeZaFragment : ApplicationFragment(), DradeZaAdapter.Listener {
    private val transition by ServiceDelegate(TransitionManager::class.java)

    val bindingLazy = BindingLazy()

    private val viewModel:DradeZaViewModel by viewModels()
    lateinit var adapter: DradeZaAdapter

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {

        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // title view becomes the toolbar content.
        val tb = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        tb.setText(R.string.best_authors_title)

        // Week offers a switch to month and month a switch to week; TOTAL gets an empty action
        // list, so there is no toggle.
        return when(viewModel.period) {
            SearchPeriod.WEEK -> ToolBarConfig(
                toolbarActions = mutableListOf(
                    ToolBarAction(R.drawable.icn_sm_navigation_desc, {
                        onPeriodSelected(SearchPeriod.MONTH)
                    }, word = R.string.best_authors_month)
                ), content = tb
            )
            SearchPeriod.MONTH -> ToolBarConfig(
                toolbarActions = mutableListOf(
                    ToolBarAction(R.drawable.icn_sm_navigation_desc, {
                        onPeriodSelected(SearchPeriod.WEEK)
                    }, word = R.string.best_authors_week)
                ), content = tb
            )
            SearchPeriod.TOTAL -> ToolBarConfig(
                toolbarActions = mutableListOf(), content = tb
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_drade_za, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved as the period's string value, which onViewCreated turns back into a period with
        // SearchPeriod.parse.
        outState.putString(STATE_PERIOD, viewModel.period.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = DradeZaAdapter(this)

        // The first read of bindingLazy.value binds the view and registers the observer that
        // clears the binding on destroy.
        bindingLazy.value.authorsList.layoutManager = LinearLayoutManager(context)
        bindingLazy.value.authorsList.adapter = adapter

        // On recreation the saved period is used, falling back to "MONTH" if the key is missing; a
        // fresh start passes null and keeps the view model's current period.
        if (savedInstanceState != null) {
            viewModel.refreshWithPeriod(
                SearchPeriod.parse(savedInstanceState.getString(STATE_PERIOD) ?: "MONTH"))
        } else {
            viewModel.refreshWithPeriod(null)
        }

        viewModel.itemsEvent.observe(viewLifecycleOwner) { list ->
            adapter.items.addAll(list)
            // Rows are appended at the end, so the inserted range starts at the old size; e.g. 20
            // rows plus 10 new gives start 20, count 10.
            adapter.notifyItemRangeInserted(adapter.items.size - list.size, list.size)
            // The full adapter list is copied into the view model so a recreated view can replay
            // it.
            setItems(adapter.items)
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            bindingLazy.value.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { transition.showFragmentError(this, it) }
        // Pagination begins only after emptyEvent fires, by attaching a scroll listener to the
        // list.
        viewModel.emptyEvent.observe(viewLifecycleOwner) {
            bindingLazy.value.authorsList.addOnScrollListener(PaginationScrollListener())
        }

        // The flag is set before the dialog is shown, so the week rewards dialog appears only on
        // the first visit for the current user.
        if (!viewModel.preferences.isDradeZaTabShown(viewModel.authRepo.currentUserId)) {
            viewModel.preferences.setDradeZaTabShown(viewModel.authRepo.currentUserId)
            showRewardsDialog(true)
        }
    }

    fun setItems(items: List<Any>) {
        // ArrayList(items) copies the list, so later changes to the adapter's list do not change
        // the view model's copy.
        viewModel.items = ArrayList(items)
    }

    override fun onAuthorClick(userId: Long) {
        transition.openUserPhotos(requireActivity(), userId)

    }

    override fun onPeriodSelected(period: SearchPeriod) {
        // Choosing the period that is already active does not reload the rating.
        if (viewModel.period != period) {
            viewModel.period = period
            viewModel.loadMyRating()
        }

        // The month rewards dialog appears once per user, the first time the month period is
        // chosen.
        if (period == SearchPeriod.MONTH && !viewModel.preferences.isDradeZaMonthShown(viewModel.authRepo.currentUserId)) {
            viewModel.preferences.setDradeZaMonthShown(viewModel.authRepo.currentUserId)
            showRewardsDialog(false)
        }

        registerInActivity()
    }

    private fun showRewardsDialog(inWeek: Boolean) {
        val text = getString(
            when (inWeek) {
                true -> R.string.best_authors_rewards_week
                false -> R.string.best_authors_rewards_month
            }
        )
        // Shown with a null tag on the parent fragment manager.
        LimitDialogFactory.create(LimitDialogFactory.Type.AUTHOR_REWARD, text).show(parentFragmentManager, null)
    }

    /**
     * Lazy binding that is bound on first access while a view exists and cached until clear is
     * called.
     */
    inner class BindingLazy : Lazy<FragmentDradeZaBinding> {

        private var _value: FragmentDradeZaBinding? = null

        override fun isInitialized(): Boolean {
            return _value != null
        }

        override val value: FragmentDradeZaBinding
            get() {
                // Throws when accessed before onCreateView has returned a view or after the view
                // is gone.
                if (view == null) throw IllegalArgumentException("viewBinding on null view")
                if (_value == null) {
                    // An observer is added for each new binding, so every view lifecycle clears
                    // its own binding.
                    viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this@DradeZaFragment, this))
                    _value = FragmentDradeZaBinding.bind(requireView())
                }
                return _value!!
            }

        fun clear() {
            _value = null
        }
    }

    companion object {
        private const val STATE_PERIOD = "STATE_PERIOD"
    }

    // Requests the next page once the list stops scrolling at its last item
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A page is requested only when scrolling stops, no load is running, and the last row
            // is visible; e.g. with 30 rows and last visible position 29, page 0 becomes 1 and
            // page 1 is loaded.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!viewModel.loading) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    if (lm.findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1) {
                        viewModel.loadPage(++viewModel.page)
                    }
                }
            }
        }
    }
}
