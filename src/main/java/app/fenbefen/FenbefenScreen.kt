/*
 * Builds the main sympathy screen: a pager of tabs driven by uiState.currentTab, a bottom bar to
 * switch tabs, and the superlike flow of purchase sheet, exhausted dialog and fly animation. View
 * model state arrives as uiState, searchUiState and likesUiState, and user intent goes back
 * through the onEvent, onSearchEvent and onLikeEvent callbacks. Local saveable flags decide which
 * superlike dialog is open, while effects keyed on uiState fields open or close them and report
 * back. The search and likes card lists are told about each other's state, and card bounds shared
 * with the pages give the superlike animation its target.
 */
package app.fenbefen

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import app.theme.LocalAppColors
import app.ui.html.SystemBarsColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import app.ads.nativead.BannerAd
import ru.dalmenix.search2.data.fenbefen.SuperlikeAction
import sympathy.ui.FenbefenBottomBar
import sympathy.ui.SympathyBottomBarItem
import app.dramevia.FenbefenMainEvent
import app.dramevia.FenbefenNewMainUiState
import app.dramevia.FenbefenTab
import app.superlike.SuperlikeExhaustedDialog
import app.superlike.SuperlikeLimitDialog
import app.superlike.SuperlikeSheetData
import app.superlike2.SuperlikeFlyAnimation
import app.superlike2.SuperlikeRowState
import fenbefen.search.CardsEvent
import fenbefen.search.CardsUiState
import app.vo.toProfileVO

@Composable
fun BoxScope.renderSuperlikeAction(
    uiState: FenbefenNewMainUiState,
    superlikeActionOverride: SuperlikeAction,
    isVipOverride: Boolean,
) {
}

/**
 * The three paging flows, pagingRefreshEvent and bannerAd are only forwarded to FenbefenPage; this
 * function itself reads uiState and the two card states.
 */
@Composable
fun FenbefenContent(
    uiState: FenbefenNewMainUiState,
    searchUiState: CardsUiState,
    likesUiState: CardsUiState,
    fenbefenMutualPager: Flow<*>,
    fenbefenYouLikedPager: Flow<*>,
    fenbefenYouLikePager: Flow<*>,
    pagingRefreshEvent: SharedFlow<*>,
    bannerAd: BannerAd?,
    onEvent: (FenbefenMainEvent) -> Unit,
    onSearchEvent: (CardsEvent) -> Unit,
    onLikeEvent: (CardsEvent) -> Unit,
    onResetToolbar: () -> Unit,
) {
    val superlikeLimits = uiState.superlikeLimits
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
    ) {
        SystemBarsColors(0, LocalAppColors.current.navigationBar.toArgb(), isSystemInDarkTheme(), false)

        // One page per FenbefenTab, so a tab's ordinal is its page index, which the scrollToPage
        // below relies on.
        val pagerState = rememberPagerState(pageCount = { FenbefenTab.entries.size })
        // Keyed on currentTab, so the pager jumps without animation whenever the view model
        // changes tab; a null tab leaves the page where it is.
        LaunchedEffect(uiState.currentTab) {
            uiState.currentTab?.let { pagerState.scrollToPage(it.ordinal) }
        }
        // Sent once on first composition and again whenever the tab, the likes count or the likes
        // fullscreen flag changes.
        LaunchedEffect(uiState.currentTab, uiState.likesCount, uiState.isLikesFullscreen) {
            onEvent(FenbefenMainEvent.UpdateToolbar(uiState.currentTab))
        }

        // Badges by position: the first tab has none, the second shows likesCount and the third
        // mutualCount; any further ordinal throws, so a new FenbefenTab entry needs its own branch
        // here.
        val tabs = FenbefenTab.entries.map { tab ->
            val badge = when (tab.ordinal) {
                0 -> null
                1 -> uiState.likesCount
                2 -> uiState.mutualCount
                else -> throw NoWhenBranchMatchedException()
            }
            SympathyBottomBarItem(tab, tab == uiState.currentTab, badge)
        }

        val showSearchHint = rememberSaveable { mutableStateOf(false) }
        val showSuperlikeSheet = rememberSaveable { mutableStateOf(false) }
        // Loading only while limits are still null and the screen itself is loading; null limits
        // after loading fall through to Purchase below.
        val isLimitsLoading = superlikeLimits == null && uiState.isLoading
        // Without limits the action is Purchase, so a click opens the sheet rather than the
        // exhausted dialog.
        val action = superlikeLimits?.action() ?: SuperlikeAction.Purchase
        val showExhaustedDialog = rememberSaveable { mutableStateOf(false) }
        // Set once the user closes the exhausted dialog, which lets limits that ran out during
        // this session count as exhausted.
        val exhaustedDialogDismissed = rememberSaveable { mutableStateOf(false) }
        // Null until the superlike limits have been seen once.
        val limitsExhaustedOnStart = rememberSaveable { mutableStateOf<Boolean?>(null) }
        // Records the answer only once, for the first non-null limits; later changes leave it
        // alone, so limits that start as Purchase keep this false even after they run out.
        LaunchedEffect(superlikeLimits) {
            if (limitsExhaustedOnStart.value == null && uiState.superlikeLimits != null) {
                limitsExhaustedOnStart.value = uiState.superlikeLimits?.action() == SuperlikeAction.Exhausted
            }
        }
        // Example: limits start as Purchase, then the action turns Exhausted; this stays false
        // until the exhausted dialog is dismissed, then becomes true.
        val isSuperlikeExhausted = action == SuperlikeAction.Exhausted &&
            (limitsExhaustedOnStart.value == true || exhaustedDialogDismissed.value)
        // Exhausted opens the exhausted dialog and any other action opens the purchase sheet;
        // keyed on action so the lambda always sees the current one.
        val onSuperlikeClick = remember(action, showSuperlikeSheet, showExhaustedDialog) {
            {
                if (action == SuperlikeAction.Exhausted) {
                    setBooleanState(showExhaustedDialog, true)
                } else {
                    setBooleanState(showSuperlikeSheet, true)
                }
            }
        }
        val superlikeRowState = SuperlikeRowState(
            action,
            isSuperlikeExhausted,
            isLimitsLoading,
            uiState.availableSuperlikes,
            uiState.isNewUser,
        )
        // Sending needs the feature enabled, the starting limits recorded and no exhausted state
        // shown; before limits first arrive it is always false.
        val canSendSuperlike = !uiState.superlikeDisabled &&
            limitsExhaustedOnStart.value != null && !isSuperlikeExhausted
        // LaunchedEffect(Unit) runs each time this branch enters composition, so
        // SuperlikesExhausted is sent again if the condition turns false and then true again.
        if (!uiState.superlikeDisabled && isSuperlikeExhausted) {
            LaunchedEffect(Unit) {
                onEvent(FenbefenMainEvent.SuperlikesExhausted)
            }
        }

        // Shared with FenbefenPage along with the animating flags; held with remember, so they
        // start empty again after recreation.
        val searchCardBounds = remember { mutableStateOf<Rect?>(null) }
        val likesCardBounds = remember { mutableStateOf<Rect?>(null) }
        val searchAnimating = remember { mutableStateOf(false) }
        val likesAnimating = remember { mutableStateOf(false) }
        // While either card list animates, bottom bar tab clicks are ignored.
        val isAnimating = searchAnimating.value || likesAnimating.value
        val showSearchCard = !uiState.isSearchFullscreen && searchUiState is CardsUiState.Loaded
        val showLikesCard = !uiState.isLikesFullscreen && likesUiState is CardsUiState.Loaded
        // The fly target is the current tab's card, search on the first tab and likes on the
        // second, and only while that card is shown; other tabs or fullscreen give null and so no
        // animation.
        val superlikeTargetBounds = when (uiState.currentTab?.ordinal) {
            0 -> searchCardBounds.value?.takeIf { showSearchCard }
            1 -> likesCardBounds.value?.takeIf { showLikesCard }
            else -> null
        }

        // Each card list receives the other's state whenever it changes: search gets likes here,
        // likes gets search below.
        LaunchedEffect(likesUiState) {
            onSearchEvent(CardsEvent.NeighbourStateChanged(likesUiState))
        }
        LaunchedEffect(searchUiState) {
            onLikeEvent(CardsEvent.NeighbourStateChanged(searchUiState))
        }
        // Also runs on first composition; when the likes count changes while likes cards are not
        // loaded, they reload and the toolbar is refreshed, and loaded cards are left alone.
        LaunchedEffect(uiState.likesCount) {
            if (likesUiState !is CardsUiState.Loaded) {
                onLikeEvent(CardsEvent.Reload)
                onEvent(FenbefenMainEvent.UpdateToolbar(uiState.currentTab))
            }
        }

        // Keyed on isLoading, so the saved VIP flag resets to the current value whenever loading
        // toggles; only VIP changes between those resets trigger the reload below.
        val wasVip = rememberSaveable(uiState.isLoading) { mutableStateOf(uiState.isVip) }
        // On a VIP change the main state and likes reload; search reloads only when its cards are
        // not loaded.
        LaunchedEffect(uiState.isVip) {
            if (wasVip.value != uiState.isVip) {
                wasVip.value = uiState.isVip
                onEvent(FenbefenMainEvent.Reload)
                onLikeEvent(CardsEvent.Reload)
                if (searchUiState !is CardsUiState.Loaded) {
                    onSearchEvent(CardsEvent.Reload)
                }
            }
        }

        // All pages stay composed and swiping is off, so pages change only through currentTab.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = FenbefenTab.entries.size,
            userScrollEnabled = false,
        ) { page ->
            FenbefenPage(
                page,
                uiState,
                searchUiState,
                onSearchEvent,
                superlikeRowState,
                bannerAd,
                onEvent,
                onResetToolbar,
                onSuperlikeClick,
                canSendSuperlike,
                likesUiState,
                fenbefenYouLikedPager,
                fenbefenYouLikePager,
                pagingRefreshEvent,
                showSearchHint,
                onLikeEvent,
                fenbefenMutualPager,
                searchCardBounds,
                searchAnimating,
                likesCardBounds,
                likesAnimating,
            )
        }

        // The first argument is true only when both search and likes are fullscreen.
        FenbefenBottomBar(
            uiState.isSearchFullscreen && uiState.isLikesFullscreen,
            Modifier.align(Alignment.BottomCenter),
            tabs,
            { tab: FenbefenTab ->
                if (!isAnimating && tab != uiState.currentTab) {
                    onEvent(FenbefenMainEvent.SelectTab(tab))
                }
            },
        )

        // Rebuilt on each recomposition while a profile exists; the animation below also needs a
        // sendable superlike and a visible target card.
        val profile = uiState.profile?.let { toProfileVO(it, true) }
        if (canSendSuperlike && profile != null && superlikeTargetBounds != null) {
            // Sent once each time the animation branch enters composition;
            // SuperlikeAnimationFinished comes from the animation's completion callback.
            LaunchedEffect(Unit) {
                onEvent(FenbefenMainEvent.SuperlikeAnimationStarted)
            }
            SuperlikeFlyAnimation(profile, superlikeTargetBounds, {
                onEvent(FenbefenMainEvent.SuperlikeAnimationFinished)
            })
        }

        // Closing hides the dialog and marks it dismissed, which turns isSuperlikeExhausted true
        // while the action is Exhausted.
        if (showExhaustedDialog.value) {
            SuperlikeExhaustedDialog({
                setBooleanState(showExhaustedDialog, false)
                setBooleanState(exhaustedDialogDismissed, true)
            })
        }

        renderSuperlikeAction(uiState, action, isLimitsLoading)

        // Any positive count closes the purchase sheet, e.g. availableSuperlikes going from 0 to
        // 3; dropping back to 0 leaves the sheet as it is.
        LaunchedEffect(uiState.availableSuperlikes) {
            if (uiState.availableSuperlikes > 0) {
                setBooleanState(showSuperlikeSheet, false)
            }
        }
        // The trigger reruns only when its value changes, so the view model must supply a new
        // non-null value to reopen the dialog; null does nothing.
        LaunchedEffect(uiState.showExhaustedDialogTrigger) {
            if (uiState.showExhaustedDialogTrigger != null) {
                setBooleanState(showExhaustedDialog, true)
            }
        }
        // Same rule as the exhausted trigger: only a changed, non-null value opens the sheet.
        LaunchedEffect(uiState.showSuperlikeSheetTrigger) {
            if (uiState.showSuperlikeSheetTrigger != null) {
                setBooleanState(showSuperlikeSheet, true)
            }
        }
        // Reports each open and close of the sheet, plus its initial state on first composition.
        LaunchedEffect(showSuperlikeSheet.value) {
            onEvent(FenbefenMainEvent.SuperlikeSheetShown(showSuperlikeSheet.value))
        }

        if (showSuperlikeSheet.value) {
            // True only for a VIP user whose VIP limit count is exactly 0; null limits make it
            // false.
            val vipExhausted = uiState.isVip && superlikeLimits?.vip?.count == 0
            val price = uiState.superlikePrice
            // Example: balance 50, price 30 and no purchase running give true; a purchase in
            // progress gives false whatever the balance.
            val canAfford = !uiState.purchaseInProgress && uiState.balance >= price
            val sheetData = SuperlikeSheetData(
                vipExhausted,
                price,
                canAfford,
                uiState.balance,
                uiState.isNewUser,
                !uiState.isVip,
                uiState.priceLabel,
                uiState.packCount,
            )
            // Choosing VIP, coins or a pack closes the sheet; buying superlikes and opening rules
            // keep it open, and it closes later once availableSuperlikes becomes positive.
            SuperlikeLimitDialog(
                sheetData,
                { onEvent(FenbefenMainEvent.BuySuperlikes) },
                {
                    onEvent(FenbefenMainEvent.OpenVip)
                    setBooleanState(showSuperlikeSheet, false)
                },
                {
                    onEvent(FenbefenMainEvent.BuyCoins)
                    setBooleanState(showSuperlikeSheet, false)
                },
                { onEvent(FenbefenMainEvent.OpenSuperlikeRules) },
                { pack: Int ->
                    onEvent(FenbefenMainEvent.SelectSuperlikePack(pack))
                    setBooleanState(showSuperlikeSheet, false)
                },
            )
        }
    }
}

/**
 * Shared setter for the click, dialog and sheet callbacks; each write recomposes whatever reads
 * the state.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
