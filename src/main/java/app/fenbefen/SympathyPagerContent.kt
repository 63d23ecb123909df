/*
 * Renders one page of a three-page sympathy pager, choosing by page index between the swipes
 * search screen, the likes screen and the mutuals list. The constructor captures the shared screen
 * state, the navigation and action lambdas and several MutableState flags. Each invoke wraps those
 * lambdas in remembered callback objects before handing them to that page's screen composable.
 * Each page compares state.viewType with its own LikeListType to tell its screen whether it is the
 * current list.
 */
package app.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.ClickAction
import app.actions.TapAction
import app.adapters.ActionAdapter
import app.auth.ui.ClickAdapter
import app.adapters.StateAdapter
import app.flow.BadgeInfo
import app.badges.BadgeState
import app.bindings.ActionBinding
import app.bindings.StateBinding
import app.callbacks.ActionCallback
import app.callbacks.ClickCallback
import app.callbacks.EventCallback
import app.callbacks.PairCallback
import app.callbacks.RequestCallback
import app.callbacks.TapCallback
import app.dispatch.ClickDispatcher
import app.forwarders.ClickForwarder
import app.forwarders.PairForwarder
import app.forwarders.ValueForwarder
import app.handlers.ClickHandler
import app.handlers.ItemHandler
import app.handlers.ValueHandler
import app.hooks.StateHook
import app.invokers.ClickInvoker
import sympathy.ui.LikesScreen
import app.likes.SympathyList
import app.listeners.ActionListener
import app.listeners.ClickListener
import app.listeners.ItemListener
import app.ads.nativead.NavItem
import app.relays.PairRelay
import fenbefen.search.FenbefenSearchState
import app.signals.ItemSignal
import app.signals.ValueSignal
import app.superlike2.SuperlikeRowState
import app.superlike2.FenbefenSearch
import app.superlike2.SympathyScreenSource
import app.dramevia.LikeListType
import app.dramevia.FenbefenNewMainUiState
import app.triggers.ClickTrigger
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * Fields are split by page: flag, stateFlag, searchState, nav and onRetry reach only page 0;
 * mutableState, countFlag, loadingFlag, likesState, likesInfo, favoritesInfo and onSwipe reach
 * only page 1; sympathyList reaches only page 2. badgeState is shared by pages 1 and 2, and onBack
 * by pages 0 and 1.
 */
class SympathyPagerContent(
    private val state: FenbefenNewMainUiState,
    private val searchState: FenbefenSearchState,
    private val onSearchAction: (Int) -> Unit,
    private val superlikeRowState: SuperlikeRowState,
    private val nav: NavItem,
    private val onNavigate: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onBack: () -> Unit,
    private val isVisible: Boolean,
    private val likesState: FenbefenSearchState,
    private val likesInfo: BadgeInfo,
    private val favoritesInfo: BadgeInfo,
    private val badgeState: BadgeState,
    private val mutableState: MutableState<Boolean>,
    private val onSwipe: (Int) -> Unit,
    private val sympathyList: BadgeInfo,
    private val flag: MutableState<Boolean>,
    private val stateFlag: MutableState<Boolean>,
    private val countFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>
) {

    /**
     * Must be called from composition. The remember calls sit inside each when branch, so their
     * cached objects belong to that page and are built again if the page leaves composition and
     * later returns.
     */
    @Composable
    operator fun invoke(page: Int) {
        // A page value other than 0, 1 or 2 matches no branch, so that page renders nothing.
        when (page) {
            0 -> {
                val isSwipes = state.viewType == LikeListType.Swipes
                // The effect is keyed only on isSwipes, so its coroutine starts on first
                // composition and restarts each time viewType moves into or out of Swipes. A new
                // SwipesTabEffect remembered after state, searchState or onSearchAction change is
                // not run until that key changes, because LaunchedEffect keeps the block it
                // started with.
                LaunchedEffect(
                    isSwipes,
                    remember(state, searchState, onSearchAction) {
                        SwipesTabEffect(state, searchState, onSearchAction)
                    }
                )
                // Computed on every composition rather than remembered, so it always reflects the
                // current viewType; the flag passed is true only while viewType is Swipes.
                val rowState = SuperlikeRowState.withActive(superlikeRowState, state.viewType == LikeListType.Swipes)
                // Each callback below is remembered against the lambdas it wraps, so a new
                // onNavigate, onSearchAction or onRetry instance rebuilds it, while unchanged
                // lambdas keep the same objects across recompositions.
                val searchResultCallback = remember(onNavigate, onSearchAction) {
                    SearchResultCallback(onNavigate, onSearchAction)
                }
                // Has no keys and wraps none of the constructor lambdas, so one instance lives for
                // as long as this page stays composed.
                val defaultCallback = remember { DefaultCallback() }
                val actionCallback = remember(onNavigate) { ActionCallback(2, onNavigate) }
                val clickListener = remember(onNavigate) { ClickListener(1, onNavigate) }
                val valueHandler = remember(onNavigate) { ValueHandler(1, onNavigate) }
                val actionListener = remember(onNavigate) { ActionListener(1, onNavigate) }
                val combinedCallback = remember(onNavigate, onSearchAction, onRetry) {
                    CombinedCallback(onNavigate, onSearchAction, onRetry, 0)
                }
                val itemHandler = remember(onNavigate) { ItemHandler(1, onNavigate) }
                val clickAction = remember(onNavigate) { ClickAction(1, onNavigate) }
                val clickTrigger = remember(onNavigate) { ClickTrigger(2, onNavigate) }
                // Keyed on isVisible only, so flag is captured at creation; a different
                // MutableState passed in later reaches this callback only after isVisible changes.
                val swipesStateCallback = remember(isVisible) { SwipesStateCallback(flag, isVisible) }
                // Has no keys, so it keeps the stateFlag instance seen at first composition.
                val stateBinding = remember { StateBinding(1, stateFlag) }
                val clickAdapter = remember(onNavigate) { ClickAdapter(1, onNavigate) }
                // Arguments are positional, so their order must follow the parameter list of
                // FenbefenSearch; the screen source is fixed to SEARCH on this page.
                FenbefenSearch(
                    state.isSearchEnabled,
                    state.isNetworkConnectionAvailable,
                    SympathyScreenSource.SEARCH,
                    state.isVip,
                    state.badgeCount,
                    searchState,
                    nav,
                    searchResultCallback,
                    defaultCallback,
                    actionCallback,
                    clickListener,
                    valueHandler,
                    actionListener,
                    combinedCallback,
                    itemHandler,
                    clickAction,
                    clickTrigger,
                    rowState,
                    onBack,
                    swipesStateCallback,
                    stateBinding,
                    clickAdapter
                )
            }

            1 -> {
                // viewType is read once into a local, so isLikes and the row state below are
                // computed from the same value.
                val viewType = state.viewType
                val isLikes = viewType == LikeListType.Likes
                val gender = state.gender
                val rowState = SuperlikeRowState.withActive(superlikeRowState, viewType == LikeListType.Likes)
                val actionBinding = remember(onNavigate) { ActionBinding(1, onNavigate) }
                val pairRelay = remember(onNavigate) { PairRelay(2, onNavigate) }
                val likesPairCallback = remember(onNavigate) { LikesPairCallback(0, onNavigate) }
                val clickForwarder = remember(onNavigate) { ClickForwarder(1, onNavigate) }
                val likesClickCallback = remember(onNavigate) { LikesClickCallback(0, onNavigate) }
                val clickInvoker = remember(onNavigate) { ClickInvoker(2, onNavigate) }
                val likesItemCallback = remember(onNavigate) { LikesItemCallback(onNavigate) }
                val clickCallback = remember(onNavigate) { ClickCallback(1, onNavigate) }
                val tapCallback = remember(onNavigate) { TapCallback(4, onNavigate) }
                val actionAdapter = remember(onNavigate) { ActionAdapter(1, onNavigate) }
                // Keyed on mutableState, unlike the onNavigate-keyed objects around it, so it is
                // rebuilt only when a different MutableState is passed.
                val stateHook = remember(mutableState) { StateHook(2, mutableState) }
                val likesActionCallback = remember(onNavigate) { LikesActionCallback(0, onNavigate) }
                // Rebuilt when either onNavigate or onSwipe changes; onSwipe is also passed to
                // LikesScreen directly, alongside this wrapper.
                val likesCombinedCallback = remember(onNavigate, onSwipe) {
                    LikesCombinedCallback(onNavigate, onSwipe, 0)
                }
                val valueForwarder = remember(onNavigate) { ValueForwarder(1, onNavigate) }
                val clickDispatcher = remember(onNavigate) { ClickDispatcher(1, onNavigate) }
                // Keyed on isVisible only, so countFlag is fixed at creation in the same way as
                // flag on page 0.
                val likesStateCallback = remember(isVisible) { LikesStateCallback(countFlag, isVisible) }
                val eventCallback = remember(onNavigate) { EventCallback(1, onNavigate) }
                // Has no keys, so loadingFlag stays the instance seen at first composition.
                val stateAdapter = remember { StateAdapter(2, loadingFlag) }
                val requestCallback = remember(onNavigate) { RequestCallback(3, onNavigate) }
                val pairCallback = remember(onNavigate) { PairCallback(onNavigate) }
                val likesEventCallback = remember(onNavigate) { LikesEventCallback(onNavigate) }
                val pairForwarder = remember(onNavigate) { PairForwarder(1, onNavigate) }
                val valueSignal = remember(onNavigate) { ValueSignal(1, onNavigate) }
                // Counts, VIP status, gender and the enabled and initial flags are read from state
                // on each composition, while the callbacks keep the identities remembered above.
                LikesScreen(
                    state.isInitial,
                    state.isNetworkConnectionAvailable,
                    likesState,
                    isLikes,
                    likesInfo,
                    favoritesInfo,
                    actionBinding,
                    pairRelay,
                    likesPairCallback,
                    badgeState,
                    state.likesCount,
                    state.isVip,
                    state.badgeCount,
                    gender,
                    state.isLikesEnabled,
                    clickForwarder,
                    likesClickCallback,
                    clickInvoker,
                    likesItemCallback,
                    clickCallback,
                    tapCallback,
                    actionAdapter,
                    stateHook,
                    likesActionCallback,
                    likesCombinedCallback,
                    valueForwarder,
                    onSwipe,
                    clickDispatcher,
                    likesStateCallback,
                    rowState,
                    onBack,
                    eventCallback,
                    stateAdapter,
                    requestCallback,
                    pairCallback,
                    likesEventCallback,
                    pairForwarder,
                    valueSignal
                )
            }

            2 -> {
                // Unlike pages 0 and 1, this page builds no row state and passes neither onBack
                // nor onSwipe.
                val isMutuals = state.viewType == LikeListType.Mutuals
                val itemSignal = remember(onNavigate) { ItemSignal(2, onNavigate) }
                val mutualsItemCallback = remember(onNavigate) { MutualsItemCallback(onNavigate) }
                val itemListener = remember(onNavigate) { ItemListener(1, onNavigate) }
                val clickHandler = remember(onNavigate) { ClickHandler(2, onNavigate) }
                val mutualsClickCallback = remember(onNavigate) { MutualsClickCallback(0, onNavigate) }
                val tapAction = remember(onNavigate) { TapAction(2, onNavigate) }
                // The list type is fixed to SympathyType.Mutual, and five parameters receive null,
                // so only the objects remembered here and the shared badgeState reach the list.
                SympathyList(
                    isMutuals,
                    state.isNetworkConnectionAvailable,
                    sympathyList,
                    state.isVip,
                    SympathyType.Mutual,
                    itemSignal,
                    mutualsItemCallback,
                    null,
                    itemListener,
                    badgeState,
                    null,
                    clickHandler,
                    null,
                    mutualsClickCallback,
                    null,
                    null,
                    tapAction
                )
            }
        }
    }
}
