/*
 * Shows a paged rating list backed by a fragment-scoped view model. onViewCreated builds the
 * adapter and observes the view model's events: itemsEvent appends a page, pageItemsEvent replaces
 * all rows, and the loading, error and empty events drive the indicator, toasts and empty page.
 * The first view starts a score request whose callback loads page 0, and later views replay the
 * stored items instead. Scrolling to the last row requests the next page, and choosing a new
 * period restarts from page 0.
 */
package app.elvolix

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.dialog.LimitDialog
import app.links.ServiceDelegate
import app.ui.listeners3.FenbefenRatingAdapter
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentFenbefenRatingBinding
import ru.dalmenix.search2.commands.GetFenbefenRatingCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.repositories.ProfilesRepository
import account.TransitionManager
import org.quanotro.utils.ServiceLocator

class FenbefenRatingFragment : ApplicationFragment(), FenbefenRatingAdapter.Callback2 {
    private val mTransition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Scoped to this fragment, so items, page and flags outlive view recreation such as rotation.
     */
    val viewModel by viewModels<FenbefenRatingViewModel>()

    lateinit var mAdapter: FenbefenRatingAdapter
    /**
     * Bound lazily on first read after the view exists; reading it when there is no view throws.
     */
    private val binding by BindingLazy()

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val textView = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        textView.setText(R.string.sympathy_rating)
        return ToolBarConfig(textView, mutableListOf())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fenbefen_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view gets a new, empty adapter, so the observers below or the replay branch must
        // refill it.
        mAdapter = FenbefenRatingAdapter(this)
        binding.rvRating.layoutManager = LinearLayoutManager(context)
        binding.rvRating.adapter = mAdapter
        binding.rvRating.addOnScrollListener(PaginationScrollListener())
        viewModel.run {
            // itemsEvent holds one page to append, and pageItemsEvent holds the full list that
            // replaces the adapter's rows.
            itemsEvent.observe(viewLifecycleOwner, RatingAppendAction(this@FenbefenRatingFragment))
            pageItemsEvent.observe(viewLifecycleOwner, RatingReplaceAction(this@FenbefenRatingFragment))
            refreshEvent.observe(viewLifecycleOwner, Observer {
                mAdapter.notifyDataSetChanged()
            })
            loadingState.observe(viewLifecycleOwner, Observer { loading ->
                binding.loadIndicator.visibility = if (loading) View.VISIBLE else View.GONE
            })
            errorEvent.observe(viewLifecycleOwner, Observer {
                mTransition.showErrorToast(it, this@FenbefenRatingFragment)
            })
            emptyEvent.observe(viewLifecycleOwner, Observer { empty -> mAdapter.showEmptyPage(empty) })
        }
        // Here canLoadMore acts as a started flag: false means this view model has not loaded yet.
        // It is set before the request so later views take the replay branch.
        if (!viewModel.canLoadMore) {
            viewModel.canLoadMore = true
            viewModel.run {
                loadingState.value = true
                val currentProfile = profilesSource.value
                // A missing profile or age counts as 0 and falls in UNDER_30; age 29 gives
                // UNDER_30 and age 30 gives OLDER_THEN_30.
                val age = if ((currentProfile?.profileInfo?.age ?: 0) < 30) {
                    GetFenbefenRatingCommand.Age.UNDER_30
                } else {
                    GetFenbefenRatingCommand.Age.OLDER_THEN_30
                }
                // Gender defaults to Male when unknown. RatingScoreCallback receives the result,
                // records the place and count rows, and then loads page 0 of the list itself.
                fenbefenRepo.loadFenbefenRating(
                        99,
                        GetFenbefenRatingCommand.SearchPeriod.WEEK,
                        currentProfile?.profileInfo?.gender ?: Gender.Male,
                        age,
                    1,
                    true,
                    RatingScoreCallback(
                            viewModel = this,
                            profileInfo = currentProfile?.profileInfo
                    )
                )
            }
        } else {
            // For a recreated view, this replaces the new adapter's rows with every stored row,
            // and reassigning emptyEvent makes its observer re-apply the empty state.
            viewModel.run {
                pageItemsEvent.value = items
                emptyEvent.value = emptyEvent.value
            }
        }
    }

    override fun onSettingsClick() {
        mTransition.openForcedInfo(requireActivity())
    }

    /**
     * Offers four group choices with ids 1 to 4, and SearchTypeMenuListener receives the chosen
     * item.
     */
    override fun onAnchorClick(anchorView: View) {
        val popup = PopupMenu(
                requireContext(),
                anchorView,
                Gravity.LEFT
        )
        popup.menu.apply {
            add(Menu.NONE, 1, Menu.NONE, R.string.fenbefen_rating_girls_under_30)
            add(Menu.NONE, 2, Menu.NONE, R.string.fenbefen_rating_girls_older_than_30)
            add(Menu.NONE, 3, Menu.NONE, R.string.fenbefen_rating_men_under_30)
            add(Menu.NONE, 4, Menu.NONE, R.string.fenbefen_rating_men_older_than_30)
        }
        popup.setOnMenuItemClickListener(SearchTypeMenuListener(this))
        popup.show()
    }

    override fun onUserClick(userId: Long) {
        val currentProfile = ServiceLocator.getService(CurrentProfileProvider::class.java).getCurrentProfile()
        // The current profile is read once before launching; the coroutine is tied to the view
        // lifecycle and is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ServiceLocator.getService(ProfilesRepository::class.java)
                    .observeProfile(userId)
                    .first()
                    ?.let { user ->
                        val profile = ServiceLocator.getService(TransitionManager::class.java)
                        val readyToReceive = !currentProfile.profileInfo.vip
                                && SympathyType.Mutual != null
                        // When readyToReceive is true, the VIP limit dialog is shown instead of
                        // the profile screen.
                        if (readyToReceive) {
                            val dialog = LimitDialog.create(user, LimitDialog.Reason.VIP_REQUIRE_FROM_SYMPATHY)
                            dialog.show(parentFragmentManager, null)
                        } else {
                            profile!!.openProfileInfo(requireActivity(), userId, true)
                        }
                    }
        }
    }

    /**
     * Reselecting the current period is ignored; a new period resets page to 0 and loads page 0.
     */
    override fun onPeriodSelected(period: GetFenbefenRatingCommand.SearchPeriod) {
        viewModel.run {
            if (searchPeriod == period) {
                return
            }
            searchPeriod = period
            page = 0
            loadPage(0)
        }
    }

    /**
     * Requests the next page only when scrolling has stopped, no load is running, and the last row
     * is visible.
     */
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.loadStarted) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                val itemCount = recyclerView.adapter!!.itemCount
                if (lastVisibleItemPosition == itemCount - 1) {
                    // The pre-increment stores the new page before loading: with 20 rows and row
                    // 19 visible, page goes from 0 to 1 and loadPage(1) runs.
                    viewModel.run { loadPage(++page) }
                }
            }
        }
    }

    /**
     * A property delegate that binds the existing view on first read and registers
     * BindingLifecycleObserver. That observer nulls the binding when the view is destroyed, so the
     * next view binds afresh.
     */
    inner class BindingLazy {
        var binding: FragmentFenbefenRatingBinding? = null
        operator fun getValue(thisRef: Any?, property: KProperty<*>): FragmentFenbefenRatingBinding {
            // Reads work only while a view exists; a read before onCreateView returns or after the
            // view is destroyed throws.
            view ?: throw IllegalArgumentException("viewBinding on null view")
            if (binding == null) {
                viewLifecycleOwner.lifecycle.addObserver(
                        BindingLifecycleObserver(
                                fragment = this@FenbefenRatingFragment,
                                bindingHolder = this
                        )
                )
                binding = FragmentFenbefenRatingBinding.bind(requireView())
            }
            return binding!!
        }
    }
}
