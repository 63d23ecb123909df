/*
 * Hosts a Compose screen of sympathy tabs inside an application fragment that also supplies a
 * toolbar. The main view model drives the UI state and one-off effects. Two extra search view
 * models feed the search and liked tabs, each kept in a private store that the fragment clears in
 * onDestroy. Effects collected in onViewCreated open screens, dialogs or a context menu, and the
 * age settings dialog reports back through a fragment result. The toolbar reads the current state
 * only when it is rebuilt, so the Done branch asks for a rebuild whenever the tab or photo count
 * changes.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.application.FragmentAlwaysWithMenu
import app.application.ToolBarAction
import ru.dalmenix.search2.activities.application.ToolBarConfig
import app.dramevia.AgeSettings
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainEffect
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainEvent
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainUiState
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.SympathyBottomBarType
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.doneData
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyBottomBarItem
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyDataBottomBar
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeShimmerView
import ru.dalmenix.search2.activities.fenbefen.search.FragmentType
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchOptionsDialog
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchViewModel
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.dialogs.UserProfileDialog
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search.widgets.TaborContextMenuBuilder
import ru.dalmenix.search2.launchAndRepeatWithViewLifecycle
import ru.dalmenix.search2.showWithResult

class FenbefenMainFragment : ApplicationFragment(), FragmentAlwaysWithMenu {

    companion object {
        const val POS_EXTRA = "POS_EXTRA"

        /**
         * The same key is passed to showWithResult in openSettings and to the listener in
         * onCreate. If the two keys differed, the chosen ages would never reach the view model.
         */
        private const val SEARCH_OPTIONS_REQUEST_KEY = "SEARCH_OPTIONS_REQUEST_KEY"
    }

    /**
     * Scoped to the fragment, so it outlives view recreation, unlike the view-scoped observers
     * registered in onViewCreated.
     */
    private val viewModel by viewModels<FenbefenMainViewModel>()

    // Set when the photo upload screen is opened so onResume reloads the initial data
    private var isReturningFromPhotoUpload = false

    // Separate ViewModelStoreOwners so the search and likes view models each get their own store.
    private val searchFragmentOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }
    private val likesFragmentOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    /**
     * Both fields hold a FenbefenSearchViewModel. The owner lambda picks the backing store and
     * the factory only sets the FragmentType, so the two instances stay separate.
     */
    private val searchViewModel by viewModelsFactory<FenbefenSearchViewModel>({ searchFragmentOwner }) {
        FenbefenSearchViewModel(FragmentType.SEARCH)
    }

    private val likesViewModel by viewModelsFactory<FenbefenSearchViewModel>({ likesFragmentOwner }) {
        FenbefenSearchViewModel(FragmentType.YOU_LIKED)
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view. The listener unpacks the min and max
        // ages from the result bundle and passes both to changeSympathySettings in one call.
        setFragmentResultListener(SEARCH_OPTIONS_REQUEST_KEY) { _, data ->
            val minAge = FenbefenSearchOptionsDialog.unpackMinAge(data)
            val maxAge = FenbefenSearchOptionsDialog.unpackMaxAge(data)
            viewModel.changeSympathySettings(minAge, maxAge)
        }
    }

    // Rating action always, filter action only on the swipes tab; no actions without available photos.
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // Built from a snapshot of uiState.value, not a subscription. Later state changes show up
        // here only after notifyToolBarUpdated triggers a rebuild.
        return ToolBarConfig(
            view = (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                setText(R.string.fenbefen_title)
            },
            actions = buildList {
                add(ToolBarAction(R.drawable.icn_sm_rating_white, {
                    transition.openSympathyRating(requireActivity())
                }))
                // doneData() is null while Loading, so swipesTab is false and the filter action is
                // left out until data arrives.
                val swipesTab = viewModel.uiState.value.doneData()
                    ?.currentTab == SympathyBottomBarType.Swipes
                if (swipesTab) {
                    // Inserted at index 0, so the filter comes before the rating. Example: on
                    // Swipes with 3 photos the actions are [filter, rating]; on another tab they
                    // are [rating].
                    add(0, ToolBarAction(R.drawable.ic_sympathy_filter, {
                        // The action only calls the view model. openSettings runs only when an
                        // OpenSettings effect arrives in onViewCreated.
                        viewModel.getSympathySettings()
                    }))
                }
            }.let { actions ->
                val photos = viewModel.uiState.value.doneData()
                    ?.photosAvailableCount ?: 0
                // A count of 0 covers both no photos and the Loading state, where doneData() is
                // null. In either case the toolbar shows no actions at all, even the rating one.
                if (photos > 0) actions else emptyList()
            },
            alwaysShowActions = true,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        MainTheme {
            // All three flows are collected with the lifecycle, so collection pauses while the
            // fragment is below STARTED.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val searchUiState by searchViewModel.uiState.collectAsStateWithLifecycle()
            val likesUiState by likesViewModel.uiState.collectAsStateWithLifecycle()

            when (uiState) {
                is FenbefenNewMainUiState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MainTheme.colors.backgroundCard),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The bottom padding of 56dp keeps the shimmer clear of the bottom bar,
                        // which is aligned to BottomCenter in the same Box.
                        SwipeShimmerView(
                            modifier = Modifier.padding(bottom = 56.dp),
                        )
                        // The placeholder bar has one item for each SympathyBottomBarType entry
                        // and a no-op click callback, so taps do nothing while loading.
                        SympathyDataBottomBar(
                            Modifier.align(Alignment.BottomCenter),
                            true,
                            SympathyBottomBarType.entries.map {
                                SympathyBottomBarItem(it, false, null)
                            },
                            {},
                        )
                    }
                }

                is FenbefenNewMainUiState.Done -> {
                    // uiState is a delegated local, so Kotlin cannot smart-cast it to Done;
                    // doneData() reads it again. If that returns null, the lambda returns from
                    // MainTheme and nothing is drawn.
                    val data = uiState.doneData() ?: return@MainTheme
                    val currentTab = data.currentTab
                    val photosCount = data.photosAvailableCount

                    // Keyed on exactly the two values onCreateToolBarContent reads, so the toolbar
                    // rebuilds only when the tab or the available photo count changes.
                    LaunchedEffect(currentTab, photosCount) {
                        notifyToolBarUpdated()
                    }

                    SympathyMainScreen(
                        state = data,
                        searchUiState = searchUiState,
                        likesUiState = likesUiState,
                        mutualItems = viewModel.fenbefenMutualPager,
                        youLikedItems = viewModel.fenbefenYouLikedPager,
                        youLikeItems = viewModel.fenbefenYouLikePager,
                        pagingRefreshEvent = viewModel.pagingRefreshEvent,
                        onEvent = viewModel::onEvent,
                        onSearchEvent = searchViewModel::onEvent,
                        onLikesEvent = likesViewModel::onEvent,
                        onLikeRemoved = { notifyToolBarUpdated() },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isReturningFromPhotoUpload) {
            // Cleared before the reload so that later resumes, such as returning from chat, don't
            // reload again.
            isReturningFromPhotoUpload = false
            viewModel.onEvent(FenbefenNewMainEvent.ReloadInitialData)
        }
    }

    override fun onDestroy() {
        // The owners belong to the fragment, not its view, so the search view models survive view
        // recreation. Clearing the stores here ends them with the fragment and runs their
        // onCleared.
        searchFragmentOwner.viewModelStore.clear()
        likesFragmentOwner.viewModelStore.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observers are removed with the view and no
        // duplicates pile up when the view is recreated.
        searchViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.openTaborNotify(this, error)
        }
        likesViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.openTaborNotify(this, error)
        }
        launchAndRepeatWithViewLifecycle {
            // Each effect maps to exactly one navigation, dialog or menu. Most navigations use
            // requireActivity(), which throws if the fragment is detached when an effect arrives.
            viewModel.effects.collect { effect ->
                when (effect) {
                    is FenbefenNewMainEffect.OpenSettings ->
                        openSettings(effect.settings)

                    is FenbefenNewMainEffect.OpenProfileChat ->
                        transition.openMessages(requireActivity(), effect.profileData.id)

                    is FenbefenNewMainEffect.OpenProfile ->
                        transition.openProfile(requireActivity(), effect.profileId)

                    FenbefenNewMainEffect.OpenFastSympathy ->
                        transition.openTelreTec(requireActivity())

                    FenbefenNewMainEffect.OpenVip ->
                        transition.openVip(requireActivity(), false)

                    is FenbefenNewMainEffect.OpenVipDialog ->
                        UserProfileDialog.newInstance(
                            effect.profileData,
                            UserProfileDialog.Type.VIP_REQUIRE_FROM_SYMPATHY,
                        ).show(parentFragmentManager, null)

                    FenbefenNewMainEffect.AddPhoto -> {
                        // Set before navigating, so the onResume that follows the return from the
                        // upload screen reloads the initial data.
                        isReturningFromPhotoUpload = true
                        transition.openUploadingPhotos(requireActivity(), 0L)
                    }

                    is FenbefenNewMainEffect.ShowError ->
                        transition.openTaborNotify(requireActivity(), effect.error)

                    is FenbefenNewMainEffect.RemoveLike ->
                        showSympathyContextMenu(effect.profileData, effect.sympathyType)
                }
            }
        }
    }

    private fun openSettings(settings: AgeSettings) {
        val dialog = FenbefenSearchOptionsDialog
            .newInstance(settings.myAge, settings.isMyGenderMale, settings.fromAge, settings.toAge)
        // parentFragmentManager throws when the fragment is not attached, so the dialog is skipped
        // in that case.
        if (isAdded) {
            dialog.showWithResult(parentFragmentManager, null, SEARCH_OPTIONS_REQUEST_KEY)
        }
    }

    /**
     * Shows a one-item menu. Choosing it removes the sympathy, using the profile id and the type
     * carried by the RemoveLike effect.
     */
    private fun showSympathyContextMenu(profile: ProfileData, sympathyType: SympathyType) {
        TaborContextMenuBuilder(requireContext())
            .addItem(R.string.fenbefen_remove_you_liked) {
                viewModel.removeSympathy(profile.id, sympathyType)
            }
            .build()
            .show()
    }
}
