package app.fenbefen

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.application.ToolBarConfigProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import app.compose.compose
import app.features.ads.NativeAdsRepository
import app.links.ServiceDelegate
import fenbefen.search.FenbefenSearchState
import fenbefen.search.FenbefenSearchViewModel
import fenbefen.search.SympathyKind
import app.fenbefen.search.asLoaded
import app.dramevia.LikeListType
import app.dramevia.SympathyAction
import kotlinx.coroutines.launch
import mint.dating.R

/**
 * The fenbefen tab: hosts the Compose sympathy screen together with its two search lists,
 * each of which keeps its own view model store.
 */
class FenbefenMainFragment : BaseFenbefenFragment(), ToolBarConfigProvider {

    private val ads by ServiceDelegate(NativeAdsRepository::class.java)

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
        {
            FunctionViewModelFactory {
                FenbefenSearchViewModel(SympathyKind.LIKED_YOU, null, requireContext().applicationContext)
            }
        }
    )

    val youLikedViewModel: FenbefenSearchViewModel by createViewModelLazy(
        FenbefenSearchViewModel::class,
        ViewModelStoreFunction { youLikedStoreOwner },
        {
            FunctionViewModelFactory {
                FenbefenSearchViewModel(SympathyKind.YOU_LIKED, null, requireContext().applicationContext)
            }
        }
    )

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.fenbefen_title)
        val actions = mutableListOf(
            ToolBarAction(R.drawable.icn_sm_rating_white, { openRating() })
        )
        // The filter action is only offered in the swipes mode.
        if (viewModel.store.state.value.listType == LikeListType.Swipes) {
            // Index 0 puts the filter action before the rating action.
            actions.add(0, ToolBarAction(R.drawable.ic_sympathy_filter, { openSearchOptions() }))
        }
        // With no fenbefen the toolbar shows no actions at all, rating included; totalCount 0
        // gives an empty list even in swipes mode.
        val shownActions = if (viewModel.store.state.value.totalCount <= 0) mutableListOf() else actions
        return ToolBarConfig(view, shownActions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any search options result triggers a reload; the result bundle is ignored.
        setFragmentResultListener("SEARCH_OPTIONS_REQUEST_KEY") { _, _ ->
            viewModel.reloadFenbefen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        compose {
            val snackbarHostState = remember { SnackbarHostState() }
            val coroutineScope = rememberCoroutineScope()
            val uiState = viewModel.store.state.collectAsState()
            val likesState = likesViewModel.state.collectAsState()
            val youLikedState = youLikedViewModel.state.collectAsState()

            // showSnackbar suspends until the snackbar is dismissed, so messages are shown one at
            // a time in order of emission.
            LaunchedEffect(Unit) {
                snackbarMessages.collect { snackbarHostState.showSnackbar(it) }
            }

            // The toolbar actions depend on listType and totalCount, so the toolbar is rebuilt
            // whenever either changes.
            LaunchedEffect(uiState.value.listType, uiState.value.totalCount) {
                updateToolBar()
            }

            // observeForever ignores lifecycle, so each observer must be removed in onDispose or
            // it outlives the composition.
            DisposableEffect(Unit) {
                val observer = Observer<String> { message ->
                    coroutineScope.launch { snackbarMessages.emit(message) }
                }
                // A like change in either list reloads the main fenbefen.
                val reloadObserver = Observer<Any> { viewModel.reloadFenbefen() }
                likesViewModel.messageEvent.observeForever(observer)
                youLikedViewModel.messageEvent.observeForever(observer)
                likesViewModel.likeChangedEvent.observeForever(reloadObserver)
                youLikedViewModel.likeChangedEvent.observeForever(reloadObserver)
                onDispose {
                    likesViewModel.messageEvent.removeObserver(observer)
                    youLikedViewModel.messageEvent.removeObserver(observer)
                    likesViewModel.likeChangedEvent.removeObserver(reloadObserver)
                    youLikedViewModel.likeChangedEvent.removeObserver(reloadObserver)
                }
            }

            LaunchedEffect(likesState.value) {
                val value = likesState.value
                // Loaded with data marks likes as non-empty, Ready and Empty mark them empty, and
                // any other state leaves the flag as it was.
                if (value is FenbefenSearchState.Loaded && value.asLoaded()?.data != null) {
                    viewModel.onEvent(SympathyAction.SetLikesEmpty(false))
                    return@LaunchedEffect
                }
                if (listOf(FenbefenSearchState.Ready, FenbefenSearchState.Empty).contains(likesState.value)) {
                    viewModel.onEvent(SympathyAction.SetLikesEmpty(true))
                }
            }

            // Non-VIP users always get the gate; for VIP users it is hidden only once the
            // you-liked list has loaded data.
            LaunchedEffect(uiState.value.isVip, youLikedState.value) {
                if (!uiState.value.isVip) {
                    viewModel.onEvent(SympathyAction.ShowVipGate(true))
                } else {
                    val value = youLikedState.value
                    if (value is FenbefenSearchState.Loaded && value.asLoaded()?.data != null) {
                        viewModel.onEvent(SympathyAction.ShowVipGate(false))
                    }
                }
            }

            SympathyMainScreen(
                uiState.value,
                likesState.value,
                youLikedState.value,
                snackbarHostState,
                viewModel::onEvent,
                likesViewModel::onAction,
                youLikedViewModel::onAction
            )
        }

    override fun onPause() {
        super.onPause()
        viewModel
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the
        // one-minute check in onResume stays reliable.
        FenbefenNewMainViewModel.lastPauseTime = SystemClock.elapsedRealtime()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        val lastPauseTime = FenbefenNewMainViewModel.lastPauseTime
        // Skip reloading when the screen was left less than a minute ago.
        if (lastPauseTime != null && SystemClock.elapsedRealtime() - lastPauseTime < 60000L) {
            return
        }
        // Reached on the first resume with no recorded pause or after a minute away; paused at
        // 100000 ms and resumed at 170000 ms reloads.
        viewModel.reloadFenbefen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ads.setPlacement(NativeAdsRepository.Placement.Sympathy)
        val pushIntent = requireActivity().intent
        if (pushIntent != null && pushIntent.hasExtra("PUSH_LIKE_IS_SUPERLIKE_EXTRA")) {
            val isSuperlike = pushIntent.getBooleanExtra("PUSH_LIKE_IS_SUPERLIKE_EXTRA", false)
            // The extra is removed so that recreating the view with the same activity intent does
            // not report the tap again.
            pushIntent.removeExtra("PUSH_LIKE_IS_SUPERLIKE_EXTRA")
            viewModel.analytics.pushLikeReceivedTapped(isSuperlike)
        }
        // Tied to viewLifecycleOwner, so unlike the observers above this one stops with the view.
        youLikedViewModel.errorEvent.observe(
            viewLifecycleOwner,
            ErrorObserver(this)
        )
    }
}
