/*
 * Renders the search feed screen and turns the user's actions into two event streams: screen
 * events through onEvent and search events through onSearchEvent. It keeps its own saveable state
 * for the superlike sheet, the limit dialog and the purchase-block flags. Keyed LaunchedEffects
 * watch the status flags and request counters in uiState to rerun the search, open or close those
 * dialogs, and report the sheet's visibility back through onEvent.
 */
package app.ui.fenbefen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import insets.bottomBarHeight
import ru.dalmenix.search2.data.fenbefen.SuperlikeAction
import app.superlike2.SearchLayoutMode
import app.superlike2.SuperlikeRowState
import app.superlike2.FenbefenSearch
import superlike.SuperlikeDialog
import app.superlike.SuperlikeLimitDialog
import app.superlike.SuperlikeSheetData
import sympathiesmain.FenbefenNewEvent
import app.dramevia.FenbefenNewMainUiState
import sympathiessearch.FenbefenSearchEvent
import fenbefen.search.FenbefenSearchState
import app.theme.LocalThemeColors
import util.Divider

@Composable
fun SearchContent(
    isSearchOpened: Boolean,
    uiState: FenbefenNewMainUiState,
    searchUiState: FenbefenSearchState,
    onEvent: (FenbefenNewEvent) -> Unit,
    onSearchEvent: (FenbefenSearchEvent) -> Unit,
    onBack: (() -> Unit)?
) {
    val isActive = uiState.isActive
    val isVip = uiState.isVip
    val limits = uiState.superlikeLimits

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.background)
    ) {
        // Reruns the search with the current filter whenever isActive changes to true, including
        // on first composition if it is already true.
        LaunchedEffect(isActive) {
            if (uiState.isActive) {
                onSearchEvent(FenbefenSearchEvent.Search(searchUiState.filter))
            }
        }

        // These flags use rememberSaveable, so they survive configuration changes. searchOpened
        // decides whether SuperlikeDialog is shown.
        var searchOpened by rememberSaveable { mutableStateOf(false) }
        var errorViewOpened by rememberSaveable { mutableStateOf(false) }
        var superlikePurchaseRequested by rememberSaveable { mutableStateOf(false) }
        // Starts as null and becomes false once limits are non-null.
        var superlikeFreezeProgress by rememberSaveable { mutableStateOf<Boolean?>(null) }

        LaunchedEffect(limits) {
            if (uiState.superlikeLimits != null) {
                superlikeFreezeProgress = false
            }
        }

        // With no limits loaded yet, the action falls back to Purchase.
        val superlikeAction = limits?.action() ?: SuperlikeAction.Purchase
        // The row is blocked only when the action is Exhausted and either the freeze flag is true
        // or the user has dismissed the limit dialog.
        val blockSuperlike = superlikeAction == SuperlikeAction.Exhausted &&
            (superlikeFreezeProgress == true || superlikePurchaseRequested)
        // The free timer shows only while limits are still null and the screen is active.
        val superlikeFreeTimer = limits == null && isActive

        // An exhausted action opens the limit dialog instead of the superlike sheet.
        val onSuperlikeClick = {
            if (superlikeAction == SuperlikeAction.Exhausted) {
                errorViewOpened = true
            } else {
                searchOpened = true
            }
        }

        val rowState = SuperlikeRowState(
            superlikeAction,
            blockSuperlike,
            superlikeFreeTimer,
            uiState.superlikeCount,
            uiState.isPurchasing
        )

        // A vote sends the profile vote to the search stream and the list position to the screen
        // stream, in that order.
        FenbefenSearch(
            isSearchOpened = isSearchOpened,
            isRefreshing = uiState.isRefreshing,
            layoutMode = SearchLayoutMode.SINGLE,
            isVip = uiState.isVip,
            photosAvailableCount = uiState.photosAvailableCount,
            searchUiState = searchUiState,
            onVote = { profileId, liked, position ->
                onSearchEvent(FenbefenSearchEvent.Vote(profileId, liked))
                onEvent(FenbefenNewEvent.Voted(position))
            },
            onScrolledToEnd = {},
            onFilterClick = { onEvent(FenbefenNewEvent.OpenFilter) },
            onVipClick = { onEvent(FenbefenNewEvent.OpenVip) },
            onProfileClick = { onEvent(FenbefenNewEvent.OpenProfile(it)) },
            onPhotosClick = { onEvent(FenbefenNewEvent.OpenPhotos) },
            onRefresh = {
                onEvent(FenbefenNewEvent.Refresh)
                onSearchEvent(FenbefenSearchEvent.Refresh)
            },
            onReport = { onEvent(FenbefenNewEvent.Report(it)) },
            onBack = onBack,
            superlike = rowState,
            onSuperlikeClick = onSuperlikeClick,
            onSettingsClick = { onEvent(FenbefenNewEvent.OpenSettings) }
        )

        // Repeats the search when the VIP status differs from the saved one.
        var wasVip by rememberSaveable { mutableStateOf(uiState.isVip) }
        // Comparing with the saved wasVip stops a restored or first composition from searching
        // again. For example, if wasVip is false and isVip becomes true, one search runs and
        // wasVip becomes true.
        LaunchedEffect(isVip) {
            if (wasVip != uiState.isVip) {
                wasVip = uiState.isVip
                onSearchEvent(FenbefenSearchEvent.Search(searchUiState.filter))
            }
        }

        Divider(Modifier.height(bottomBarHeight()))

        if (errorViewOpened) {
            // Dismissing the dialog also sets superlikePurchaseRequested, which blocks the row
            // while the action stays Exhausted.
            SuperlikeLimitDialog {
                errorViewOpened = false
                superlikePurchaseRequested = true
            }
        }

        // Keyed on the count value, so the sheet closes each time the count changes to a positive
        // number.
        LaunchedEffect(uiState.superlikeCount) {
            if (uiState.superlikeCount > 0) {
                searchOpened = false
            }
        }

        // Each new positive counter value reopens the dialog. A zero value is ignored, and a
        // repeated value does not relaunch the effect.
        LaunchedEffect(uiState.superlikeLimitRequests) {
            if (uiState.superlikeLimitRequests > 0) {
                errorViewOpened = true
            }
        }

        LaunchedEffect(uiState.superlikeSheetRequests) {
            if (uiState.superlikeSheetRequests > 0) {
                searchOpened = true
            }
        }

        // Also runs on first composition, so the initial false is reported too.
        LaunchedEffect(searchOpened) {
            onEvent(FenbefenNewEvent.SuperlikeSheetVisibility(searchOpened))
        }

        if (searchOpened) {
            // A null limits value or a null vip value makes this false.
            val vipExhausted = isVip && limits?.vip?.count == 0
            val price = uiState.superlikePrice
            // A free superlike disables paying even when the balance is enough. For example,
            // balance 50 and price 30 give true only when hasFreeSuperlike is false.
            val canPay = !uiState.hasFreeSuperlike && uiState.balance >= price
            SuperlikeDialog(
                SuperlikeSheetData(
                    vipExhausted,
                    price,
                    canPay,
                    uiState.balance,
                    uiState.isPurchasing,
                    !isVip,
                    uiState.superlikeSheetMessage,
                    uiState.superlikePackSize
                ),
                { onEvent(FenbefenNewEvent.BuySuperlike) },
                {
                    // The sheet closes before each navigation event, so it is not left open behind
                    // the next screen.
                    searchOpened = false
                    onEvent(FenbefenNewEvent.OpenVip)
                },
                {
                    searchOpened = false
                    onEvent(FenbefenNewEvent.TopUpBalance)
                },
                { onEvent(FenbefenNewEvent.OpenSuperlikeRules) },
                {
                    searchOpened = false
                    onEvent(FenbefenNewEvent.BuySuperlikePack(it))
                }
            )
        }
    }
}
