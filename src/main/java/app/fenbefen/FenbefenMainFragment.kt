package app.fenbefen

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.application.ToolBarConfigProvider
import app.compose.composeView
import app.dialog.LimitDialog
import app.dramevia.LikeListType
import app.dramevia.ScreenAction
import app.dramevia.SympathyAction
import app.links.ServiceDelegate
import app.links.setRequestKeyAndShow
import app.settings.SettingsCallbacks
import app.theme.ApplyAppTheme
import androidx.core.os.bundleOf
import ru.dalmenix.structures.enums.Gender
import fenbefen.search.FenbefenSearchOptionsDialog
import fenbefen.search.FenbefenSearchViewModel
import fenbefen.search.RangeAction
import fenbefen.search.SympathyKind
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.client.commands.sympathy.GetSympathySettingsCommand
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.repositories.SympathySettingsCallback
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * The fenbefen tab: hosts the Compose sympathy screen together with its two card lists, each of
 * which keeps its own view model store.
 */
class FenbefenMainFragment : BaseFenbefenFragment(), ToolBarConfigProvider {

    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Each list has its own store, so two view models of the same class can coexist without
     * replacing each other.
     */
    val likesStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    val youLikedStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    /**
     * Created on first access; the factory calls requireContext, so that access must happen while
     * the fragment is attached.
     */
    override val likesViewModel: FenbefenSearchViewModel by createViewModelLazy(
        FenbefenSearchViewModel::class,
        ViewModelStoreFunction { likesStoreOwner },
        factoryProducer = {
            FunctionViewModelFactory {
                FenbefenSearchViewModel(SympathyKind.LIKED_YOU, null, requireContext().applicationContext)
            }
        }
    )

    val youLikedViewModel: FenbefenSearchViewModel by createViewModelLazy(
        FenbefenSearchViewModel::class,
        ViewModelStoreFunction { youLikedStoreOwner },
        factoryProducer = { FunctionViewModelFactory { SympathyDispatchFunction(0, this).invoke() as FenbefenSearchViewModel } }
    )

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.fenbefen_title)
        return ToolBarConfig(view, buildToolBarActions())
    }

    private fun buildToolBarActions(): MutableList<ToolBarAction> {
        val actions = mutableListOf(
            ToolBarAction(R.drawable.icn_sm_rating_white, { openRating() }, word = R.string.sympathy_rating)
        )
        // The filter action is only offered in the swipes mode.
        if (viewModel.state.value.currentTab == LikeListType.Swipes) {
            // Index 0 puts the filter action before the rating action.
            actions.add(0, ToolBarAction(R.drawable.ic_sympathy_filter, { loadSearchOptions() }, word = R.string.fenbefen_search_options_title))
        }
        return actions
    }

    fun openRating() {
        getNavigator().openRating(requireActivity())
    }

    /**
     * Asks the server for the saved age range; its answer opens the search options at that range.
     */
    fun loadSearchOptions() {
        val repository = viewModel.fenbefenRepo
        val command = GetSympathySettingsCommand()
        repository.client.request(repository, command, SympathySettingsCallback(ViewModelReference(viewModel), command))
    }

    /**
     * The options dialog answers under "SEARCH_OPTIONS_REQUEST_KEY" in the same fragment manager
     * that this fragment listens on.
     */
    fun openSearchOptions() {
        val state = viewModel.state.value
        val profileInfo = state.profileData?.profileInfo
        FenbefenSearchOptionsDialog().apply {
            // -1 marks an age not known yet; the dialog then picks a range around the owner's age.
            arguments = bundleOf(
                "extra.MIN_AGE" to (state.ageSettings?.fromAge ?: -1),
                "extra.MAX_AGE" to (state.ageSettings?.toAge ?: -1),
                "extra.MY_AGE" to (profileInfo?.age ?: -1),
                "extra.MY_GENDER" to (profileInfo?.gender == Gender.Male)
            )
        }.setRequestKeyAndShow(parentFragmentManager, "SEARCH_OPTIONS_REQUEST_KEY")
    }

    /**
     * Loads the counters, photos and experiments again and deals the cards afresh.
     */
    fun reloadFenbefen() {
        viewModel.onEvent(SympathyAction.ReloadInitialData)
        likesViewModel.handleEvent(RangeAction.Reload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A changed age range is saved on the server, whose answer reloads the cards.
        setFragmentResultListener("SEARCH_OPTIONS_REQUEST_KEY", SettingsCallbacks(1, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            val snackbarHostState = remember { SnackbarHostState() }
            val uiState = viewModel.state.collectAsState()
            val likesState = likesViewModel.state.collectAsState()

            // The filter action depends on the tab, so the toolbar is rebuilt whenever it changes.
            LaunchedEffect(uiState.value.currentTab) {
                setToolbarActions(buildToolBarActions())
            }

            // In the app's themes, whose images give the lists' avatar placeholders
            MainTheme {
                ApplyAppTheme {
                    SympathyTabsScreen(
                        viewModel.state,
                        uiState.value,
                        likesState.value,
                        viewModel.fenbefenYouLiked,
                        viewModel.fenbefenMutual,
                        snackbarHostState,
                        viewModel::onEvent,
                        likesViewModel::handleEvent,
                    )
                }
            }
        }

    /**
     * Carries out one command or effect of the view model.
     */
    private fun handle(action: ScreenAction) {
        val activity = requireActivity()
        val navigator = getNavigator()
        when (action) {
            is ScreenAction.EmptyAction -> Unit
            ScreenAction.AddPhoto -> navigator.openPhotoAddPopup(activity, 0L)
            is ScreenAction.OpenProfile -> navigator.openProfileInfo(activity, action.profileId, true)
            ScreenAction.OpenBalanceRefill -> navigator.openRefillScreen(activity, null)
            is ScreenAction.OpenProfileChat -> navigator.openConversation(activity, action.profileData.id)
            is ScreenAction.RemoveLike -> viewLifecycleOwner.lifecycleScope.launch {
                RemoveSympathy(action.sympathyType, viewModel, action.profileData.id).removeSympathy()
            }
            ScreenAction.AskSearchReload -> likesViewModel.handleEvent(RangeAction.Reload)
            ScreenAction.OpenVip -> navigator.openVip(activity, false)
            // The account hub's feedback entry opens the fast-sympathy screen without its forced
            // description.
            ScreenAction.OpenFastSympathy -> navigator.openFeedbackScreen(activity)
            is ScreenAction.OpenSettings -> openSearchOptions()
            is ScreenAction.OpenVipDialog -> LimitDialog.create(action.profileData, LimitDialog.Type.VIP_REQUIRE_FROM_SYMPATHY)
                .show(childFragmentManager, null)
            is ScreenAction.ShowError -> navigator.showErrorToast(action.error, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        likesStoreOwner.viewModelStore.clear()
        youLikedStoreOwner.viewModelStore.clear()
    }

    override fun onPause() {
        super.onPause()
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the
        // one-minute check in onResume stays reliable.
        FenbefenMainViewModel.lastShownAt = SystemClock.elapsedRealtime()
    }

    override fun onResume() {
        super.onResume()
        val lastPauseTime = FenbefenMainViewModel.lastShownAt
        // Skip reloading when the screen was left less than a minute ago.
        if (lastPauseTime != null && SystemClock.elapsedRealtime() - lastPauseTime < 60000L) {
            return
        }
        // Reached on the first resume with no recorded pause or after a minute away; paused at
        // 100000 ms and resumed at 170000 ms reloads.
        reloadFenbefen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.notifySympathyScreenShown()
        val pushIntent = requireActivity().intent
        if (pushIntent != null && pushIntent.hasExtra("PUSH_LIKE_IS_SUPERLIKE_EXTRA")) {
            val isSuperlike = pushIntent.getBooleanExtra("PUSH_LIKE_IS_SUPERLIKE_EXTRA", false)
            // The extra is removed so that recreating the view with the same activity intent does
            // not report the tap again.
            pushIntent.removeExtra("PUSH_LIKE_IS_SUPERLIKE_EXTRA")
            metricaRepository.pushLikeReceivedTapped(isSuperlike)
        }
        // Commands and effects are carried out only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            merge(viewModel.screenCommands, viewModel.effects).collect { handle(it) }
        }
        // Tied to viewLifecycleOwner, so these observers stop with the view.
        likesViewModel.voteErrorEvents.observe(viewLifecycleOwner) { error ->
            getNavigator().showErrorToast(error, this)
        }
        likesViewModel.errorEvents.observe(viewLifecycleOwner) { error ->
            getNavigator().showErrorToast(error, this)
        }
        likesViewModel.superLikeEvents.observe(viewLifecycleOwner) {
            viewModel.onEvent(SympathyAction.SuperlikeSent)
        }
    }
}
