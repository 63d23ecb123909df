/*
 * Shows a paged list of the user's authorization sessions and opens a detail dialog for a chosen
 * entry. One adapter is kept across view recreations and filled from the events of
 * AuthActivitiesViewModel. Page loads append rows, single updates replace a row, and refresh and
 * clear events empty the list. The loading state adds or removes a scroll listener that asks for
 * the next page once the last row is visible. Each onViewCreated starts again from page 1, and the
 * view binding is tied to the current view lifecycle and released with it.
 */
package app.profile.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import authactivity.ui.AuthActivitiesAdapter
import app.links.ServiceDelegate
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import mint.dating.R
import app.binding.AuthActivitiesBinding
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.AuthActivityData
import account.TransitionManager
import app.settings.Refreshable

class AuthActivitiesFragment : Fragment(), Refreshable {
    private val mTransition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Scoped to the fragment, so the page counter, loading flag and items outlive a recreated
     * view.
     */
    val viewModel by viewModels<AuthActivitiesViewModel>()
    private val binding by ViewBindingLazy()
    private lateinit var mAdapter: AuthActivitiesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_auth_activities, container, false)

    /**
     * While this fragment is attached, the host settings activity shows the information action
     * instead of the messages action. onDetach restores both, and other hosts are left alone.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val main = activity as? SettingsMainActivity ?: return
        main.showInformationToolbarAction()
    }

    override fun onDetach() {
        super.onDetach()
        val main = activity as? SettingsMainActivity ?: return
        main.showMessagesToolbarAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.authActivitiesList.layoutManager = LinearLayoutManager(context)
        // The adapter is created once per fragment, so a recreated view gets the same adapter with
        // its rows attached again.
        if (!::mAdapter.isInitialized) {
            // A click loads the entry anew; logoutEvent then brings it to onLogout.
            mAdapter = AuthActivitiesAdapter(AuthActivityFunction(0, this))
        }
        binding.authActivitiesList.adapter = mAdapter
        val list = binding.authActivitiesList
        // The adapter outlives the view, so it is detached from the RecyclerView when that view is
        // destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                list.adapter = null
            }
        })

        viewModel.itemsEvent.observe(viewLifecycleOwner, ::updateUI)
        viewModel.pagingEvent.observe(viewLifecycleOwner, ::onLoadNextPage)
        viewModel.progressState.observe(viewLifecycleOwner, ::onStateProgress)
        viewModel.errorEvent.observe(viewLifecycleOwner, ::onDataError)
        viewModel.logoutEvent.observe(viewLifecycleOwner, ::onLogout)
        viewModel.clearEvent.observe(viewLifecycleOwner, ::onAllLogout)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onScrollLoadState)
        viewModel.refreshEvent.observe(viewLifecycleOwner, ::onRefresh)

        val items = viewModel.items
        // On a recreated view the saved items and the current loading state are set again so the
        // observers registered above receive them; the first view only sets the flag.
        if (viewModel.initialLoadDone) {
            viewModel.itemsEvent.value = items
            viewModel.loadingState.value = viewModel.loadingState.value
        } else {
            viewModel.initialLoadDone = true
        }

        // When the DAO holds nothing for the current user, that user's stored entries are cleared
        // and clearEvent empties the adapter through onAllLogout.
        if (!viewModel.authActivitiesRepo.authActivitiesDao.contains(viewModel.authRepo.currentUserId)) {
            viewModel.authActivitiesRepo.authActivitiesDao.clear(viewModel.authRepo.currentUserId)
            viewModel.clearEvent.value = null
        }

        items.clear()

        // Through onRefresh this empties the adapter's rows before the reload.
        viewModel.refreshEvent.value = null

        // requestNextPage then asks for page 1 and leaves page at 2.
        viewModel.page = 1
        viewModel.requestNextPage()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The close button of AuthActivityDialogFragment posts a bundle with EXTRA_AUTH_ID under
        // this key, and DeleteAuthActivityHandler receives it; registering in onCreate keeps one
        // listener per fragment, not one per view.
        setFragmentResultListener(AuthActivityDialogFragment.REQUEST_KEY, DeleteAuthActivityHandler(this))
    }

    /**
     * This refresh hook does not reload the list; it shows the NET_SECURITY information dialog on
     * the parent fragment manager.
     */
    override fun refresh() {
        InfoDialogFragment.newInstance(InfoDialogFragment.Type.NET_SECURITY, "").show(parentFragmentManager, null)
    }

    /**
     * The "ARG_AUTH_DATA" key must match the one AuthActivityDialogFragment reads its entry from.
     */
    private fun onAuthActivityClicked(data: AuthActivityData) {
        AuthActivityDialogFragment().apply {
            arguments = bundleOf("ARG_AUTH_DATA" to data)
        }.show(parentFragmentManager, null)
    }

    /**
     * Appends the loaded page; the event carries only that page's entries.
     */
    private fun updateUI(items: List<Any>) {
        val list = mAdapter.items
        list.addAll(items)
        // Example: 10 rows plus a page of 5 gives a size of 15, so 5 rows are inserted starting at
        // position 10.
        mAdapter.notifyItemRangeInserted(list.size - items.size, items.size)
    }

    /**
     * The pair holds a row index and the new entry for that row.
     */
    private fun onLoadNextPage(update: Pair<Int, AuthActivityData>) {
        val list = mAdapter.items
        // Indexes outside the list are ignored.
        if (update.first in list.indices) {
            list[update.first] = update.second
            mAdapter.notifyItemChanged(update.first)
        }
    }

    private fun onStateProgress(inProgress: Boolean) {
        binding.popProgressView.setVisible(inProgress)
    }

    private fun onDataError(error: TaborError) {
        // The message shown is whatever the error's toString returns.
        Toast.makeText(requireContext(), error.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * The entry loaded anew after a click is shown in its dialog.
     */
    private fun onLogout(data: AuthActivityData) {
        // A detached fragment has no fragment manager to show the dialog with.
        if (isAdded) onAuthActivityClicked(data)
    }

    private fun onAllLogout(value: Nothing?) {
        clearItems()
    }

    // Pagination on scroll is only active while more pages can be loaded
    private fun onScrollLoadState(hasMore: Boolean) {
        // Clearing first keeps at most one pagination listener; when hasMore is false none is
        // left, so scrolling no longer asks for pages.
        binding.authActivitiesList.clearOnScrollListeners()
        if (hasMore) {
            binding.authActivitiesList.addOnScrollListener(ScrollPaginationListener())
        }
    }

    private fun onRefresh(value: Nothing?) {
        clearItems()
    }

    private fun clearItems() {
        mAdapter.items.clear()
        // Every row was removed at once, so the whole list is bound anew.
        mAdapter.notifyDataSetChanged()
    }

    // Binding is created on first access and released when the view lifecycle is destroyed
    inner class ViewBindingLazy : Lazy<AuthActivitiesBinding> {
        var _binding: AuthActivitiesBinding? = null

        override val value: AuthActivitiesBinding
            get() {
                // Reading the binding before onCreateView has returned a view, or after the view
                // is gone, fails with this exception.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (_binding == null) {
                    // The observer is added to the current view lifecycle before binding, so each
                    // view's binding is dropped when that view is destroyed and the next read
                    // binds the new view.
                    viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(this@AuthActivitiesFragment, this))
                    _binding = AuthActivitiesBinding.bind(requireView())
                }
                return _binding!!
            }

        override fun isInitialized(): Boolean = _binding != null
    }

    inner class ScrollPaginationListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A page is requested only when scrolling stops, no request is running and the last
            // row is visible; with 20 rows, a last visible position of 19 triggers it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!viewModel.loading) {
                    val lastPos = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (lastPos == recyclerView.adapter!!.itemCount - 1) {
                        viewModel.requestNextPage()
                    }
                }
            }
        }
    }
}
