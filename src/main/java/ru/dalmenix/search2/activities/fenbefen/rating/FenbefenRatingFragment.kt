/*
 * Shows a paged rating list of users in a RecyclerView, filled from the view model's LiveData
 * streams that add rows, replace all rows, clear them, show progress, report errors and turn
 * paging on or off. The adapter calls back into the fragment for period changes, user taps, the
 * quick-action button and the list-type popup, and each of these reloads data through the view
 * model or opens another screen. Observers are attached in onViewCreated before the view model's
 * init is called. Paging runs through a scroll listener that asks for the next page once scrolling
 * stops on the last row.
 */
package ru.dalmenix.search2.activities.fenbefen.rating

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentFenbefenRatingBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.application.ToolBarConfig
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter
import ru.dalmenix.search2.client.commands.GetFenbefenRatingCommand
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.dialogs.UserProfileDialog
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.utils.ServiceLocator

class FenbefenRatingFragment : ApplicationFragment(), FenbefenRatingAdapter.Callback {
    companion object {
        fun newInstance() = FenbefenRatingFragment()
    }

    // Binds the fragment view once and drops the binding when the view lifecycle is destroyed
    private val binding: FragmentFenbefenRatingBinding by object : Lazy<FragmentFenbefenRatingBinding> {
        // Null until first access while a view exists, and reset when the view lifecycle is
        // destroyed so a recreated view gets a fresh binding.
        private var cached: FragmentFenbefenRatingBinding? = null

        override fun isInitialized() = cached != null

        override val value: FragmentFenbefenRatingBinding
            get() {
                // Fails with IllegalStateException if read before onCreateView returns or after
                // the view is gone.
                val root = requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is added only when a new binding is made, so each cached
                    // binding has exactly one matching removal.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // Binds to the root already inflated in onCreateView rather than inflating
                    // again.
                    cached = FragmentFenbefenRatingBinding.bind(root)
                }
                return cached!!
            }
    }

    private val mViewModel: FenbefenRatingViewModel by viewModels()
    private lateinit var mAdapter: FenbefenRatingAdapter
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fenbefen_rating, container, false)
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val title = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.sympathy_rating)

        return ToolBarConfig(title, emptyList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made for every view, with this fragment as its callback.
        mAdapter = FenbefenRatingAdapter(this)
        binding.rvRating.layoutManager = LinearLayoutManager(context)
        binding.rvRating.adapter = mAdapter

        // A null payload is treated as an empty list, so the adapter never receives null.
        mViewModel.addData.observe(viewLifecycleOwner) { data ->
            mAdapter.addData(data ?: emptyList())
        }
        // Clearing before adding makes this a full swap, e.g. rows from the old period go before
        // the new period's rows appear.
        mViewModel.replaceData.observe(viewLifecycleOwner) { data ->
            mAdapter.clearData()
            mAdapter.addData(data ?: emptyList())
        }
        mViewModel.clearData.observe(viewLifecycleOwner) {
            mAdapter.clearData()
        }
        // Null is handled like false and takes the else branch.
        mViewModel.isProgress.observe(viewLifecycleOwner) { isProgress ->
            if (isProgress == true) {
                binding.loadIndicator.q()
            } else {
                binding.loadIndicator.j()
            }

        }
        mViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            mTransition.openTaborNotify(this, error)
        }
        // clearOnScrollListeners removes every scroll listener on the list, not only those added
        // here.
        mViewModel.enablePagination.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled == true) {
                binding.rvRating.addOnScrollListener(UsersScrollListener())
            } else {
                binding.rvRating.clearOnScrollListeners()
            }
        }

        // Called once the list and all observers are wired up.
        mViewModel.init()
    }

    override fun onPeriodClick(period: GetFenbefenRatingCommand.SearchPeriod) {
        mViewModel.reloadForPeriod(period)
    }

    override fun onQuickFenbefenClick() {
        mTransition.openTelreTec(requireActivity())
    }

    override fun onUserClick(userId: Long) {
        openProfile(userId)
    }

    /**
     * With type left null, a non-VIP owner always gets the VIP dialog; the full profile opens only
     * for a VIP owner or a Mutual sympathy.
     */
    fun openProfile(userId: Long, type: SympathyType? = null) {
        val ownerProfileProvider: OwnerProfileProvider = ServiceLocator.getService(OwnerProfileProvider::class.java)
        // Read before the coroutine starts, so the VIP check uses the owner profile as it was at
        // tap time.
        val ownerProfile = ownerProfileProvider.ownerProfile
        // Scoped to the view lifecycle, so the lookup is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {

            val repo: ProfilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
            // Only the first emission is used; a null profile means nothing is shown.
            val targetProfile = repo.getProfileFlow(userId).first()

            targetProfile?.let {
                val transitionManager: TransitionManager = ServiceLocator.getService(TransitionManager::class.java)
                // Example: non-VIP owner with type null gives the dialog; the same owner with type
                // Mutual opens the profile.
                if (!ownerProfile.profileInfo.vip && type != SympathyType.Mutual) {
                    UserProfileDialog.newInstance(it, UserProfileDialog.Type.VIP_REQUIRE_FROM_SYMPATHY)
                        .show(parentFragmentManager, null)
                } else {
                    transitionManager.openProfile(requireActivity(), userId)
                }
            }
        }
    }

    override fun showSelectSearchTypePopup(anchorView: View) {
        val popupMenu = PopupMenu(requireContext(), anchorView, Gravity.LEFT)
        // Item ids come from ListType so the click handler can map them back with parse.
        popupMenu.menu.add(0, ListType.GIRLS_UNDER_30.id, 0, ListType.GIRLS_UNDER_30.stringRes)
        popupMenu.menu.add(0, ListType.GIRLS_OLDER_THAN_30.id, 0, ListType.GIRLS_OLDER_THAN_30.stringRes)
        popupMenu.menu.add(0, ListType.MEN_UNDER_30.id, 0, ListType.MEN_UNDER_30.stringRes)
        popupMenu.menu.add(0, ListType.MEN_OLDER_THAN_30.id, 0, ListType.MEN_OLDER_THAN_30.stringRes)
        popupMenu.setOnMenuItemClickListener { item ->
            mViewModel.reloadForListType(ListType.parse(item.itemId))
            // Returning true marks the click as handled.
            true
        }
        popupMenu.show()
    }

    private inner class UsersScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Skipped while a page fetch is running, so one stop at the bottom cannot queue a
            // second request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !mViewModel.isFetchPageInProgress) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                // Only the exact last index triggers paging: with 20 items, last visible position
                // 19 fetches, 18 does not.
                if (lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                    mViewModel.fetchNextPage()
                }
            }
        }
    }
}
