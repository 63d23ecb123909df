/*
 * Builds the sympathy main screen: a three-page horizontal pager (swipes, likes, mutual likes)
 * with a bottom tab bar drawn over it. Tab changes come in as uiState.currentTab and are turned
 * into pager scrolls; bottom-bar taps only send SetTab back through onEvent. Side effects keyed on
 * refreshKey, VIP status, the new-likes counter and the two search states send reload, limit and
 * counter-clearing events to the three handlers. Two saveable flags hold UI state that must
 * survive recreation: whether the likes page reported its search setting as selected, and the last
 * seen VIP status.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy

import a4.A_2
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.Likes
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyBottomBarItem
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyDataBottomBar
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyList
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainEvent
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.FenbefenNewMainUiState
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.SympathyBottomBarType
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeDirection
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeSource
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.FenbefenSearch
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchEvent
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchUiState
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * Only the Done state is accepted, so callers must handle loading and error states before showing
 * this screen. The three handlers split events by target: onEvent for screen-level actions,
 * onSearchEvent for the swipe feed and onLikeEvent for the likes list.
 */
@Composable
fun SympathyMainScreen(
    uiState: FenbefenNewMainUiState.Done,
    searchUiState: FenbefenSearchUiState,
    likesUiState: FenbefenSearchUiState,
    fenbefenMutualPager: Flow<PagingData<SympathyData>>,
    fenbefenYouLikedPager: Flow<PagingData<SympathyData>>,
    fenbefenYouLikePager: Flow<PagingData<SympathyData>>,
    pagingRefreshEvent: A_2<Unit>,
    onEvent: (FenbefenNewMainEvent) -> Unit,
    onSearchEvent: (FenbefenSearchEvent) -> Unit,
    onLikeEvent: (FenbefenSearchEvent) -> Unit,
    onResetToolbar: () -> Unit
) {
    // The bottom bar is declared after the pager inside this Box, so it is drawn on top of the
    // pages and aligned to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MainTheme.colors.backgroundCard)
    ) {
        // The page count equals the number of tab types, and each page is chosen by comparing its
        // index with an enum ordinal. Reordering or adding SympathyBottomBarType entries therefore
        // changes which content each page shows.
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { SympathyBottomBarType.entries.size })
        // This reruns whenever the tab in state changes. Opening Likes clears the new-likes
        // counter before the pager is moved to the page whose index equals the tab's ordinal.
        LaunchedEffect(uiState.currentTab) {
            if (uiState.currentTab == SympathyBottomBarType.Likes) {
                onEvent(FenbefenNewMainEvent.ClearCounter)
            }
            pagerState.scrollToPage(uiState.currentTab.ordinal)
        }
        // These are rebuilt on each recomposition, so selection and counters always follow the
        // current uiState.
        val actualItems = SympathyBottomBarType.entries.map {
            SympathyBottomBarItem(
                type = it,
                isSelected = it == uiState.currentTab,
                counterValue = when (it) {
                    // The swipe tab never shows a counter. Likes shows new incoming likes and
                    // Mutuals shows showMutualCount.
                    SympathyBottomBarType.Swipes -> null
                    SympathyBottomBarType.Likes -> uiState.newYouLikedCount
                    SympathyBottomBarType.Mutuals -> uiState.showMutualCount
                }
            )
        }
        // This starts as true and is changed only by the likes page through onSettingsChange. It
        // is saved across recreation and used only for bottom-bar visibility.
        val searchSelected = rememberSaveable {
            mutableStateOf(true)
        }
        LaunchedEffect(uiState.refreshKey) {
            // A null key is skipped, so the first composition with no key does not reload. Each
            // later change to a non-null key sends a single Reload to the swipe feed.
            if (uiState.refreshKey != null) onSearchEvent(FenbefenSearchEvent.Reload)
        }
        LaunchedEffect(likesUiState) {
            // An ErrorLimit state from the likes list is forwarded as Limit to the search handler,
            // and the next effect does the reverse. Each effect reruns only when its own state
            // object changes.
            if (likesUiState is FenbefenSearchUiState.ErrorLimit) {
                onSearchEvent(FenbefenSearchEvent.Limit)
            }
        }
        LaunchedEffect(searchUiState) {
            if (searchUiState is FenbefenSearchUiState.ErrorLimit) {
                onLikeEvent(FenbefenSearchEvent.Limit)
            }
        }
        LaunchedEffect(uiState.newYouLikedCount) {
            // This runs when the new-likes count changes. If the likes list is Empty and the count
            // rises, for example from 0 to 2, the list is reloaded and the counter is cleared. A
            // count of 0, or a list that is not Empty, does nothing.
            if (likesUiState is FenbefenSearchUiState.Empty &&
                uiState.newYouLikedCount > 0
            ) {
                onLikeEvent(FenbefenSearchEvent.Reload)
                onEvent(FenbefenNewMainEvent.ClearCounter)
            }
        }
        // Being saveable, the stored value survives recreation. When the effect reruns after
        // recreation for a user who is already VIP, it sees true and true, so no reload happens.
        val wasVip = rememberSaveable { mutableStateOf(uiState.isVip) }
        // Reload both lists once the user has just become VIP
        LaunchedEffect(uiState.isVip) {
            // Only the false-to-true change reloads. Losing VIP status, or staying VIP, just
            // updates the stored value below.
            if (uiState.isVip && wasVip.value.not()) {
                onLikeEvent(FenbefenSearchEvent.Reload)
                onSearchEvent(FenbefenSearchEvent.Reload)
            }
            // The stored value is updated after the check, so the comparison above always uses the
            // previous status.
            wasVip.value = uiState.isVip
        }

        // With beyondViewportPageCount equal to the page count, every page stays composed, so the
        // effects inside each page keep running while another tab is shown.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = SympathyBottomBarType.entries.size
        ) { page ->
            when {
                page == SympathyBottomBarType.Swipes.ordinal -> {
                    // The key is a Boolean, so this reruns only when the swipe tab becomes
                    // selected or unselected. searchUiState is read when the effect runs and is
                    // not a key, so a later change to ErrorLimit alone does not start it again.
                    LaunchedEffect(uiState.currentTab == SympathyBottomBarType.Swipes) {
                        if (uiState.currentTab == SympathyBottomBarType.Swipes &&
                            searchUiState != FenbefenSearchUiState.ErrorLimit
                        ) {
                            onSearchEvent(FenbefenSearchEvent.InitialLoad)
                        }
                    }
                    // A right swipe is sent as a positive choice and any other direction as a
                    // negative one. The reload button refreshes screen data, reloads the feed and
                    // resets the toolbar, in that order.
                    FenbefenSearch(
                        swipeSource = SwipeSource.SEARCH,
                        isVip = uiState.isVip,
                        photosAvailableCount = uiState.photosAvailableCount,
                        uiState = searchUiState,
                        onSwipe = { direction, profile ->
                            onSearchEvent(FenbefenSearchEvent.Swipe(profile, direction == SwipeDirection.Right))
                        },
                        onFinishedSwipes = {},
                        onFastSymClick = {
                            onEvent(FenbefenNewMainEvent.OpenFastSympathy)
                        },
                        onVipClick = {
                            onEvent(FenbefenNewMainEvent.OpenVip)
                        },
                        onFastRsrClick = {
                            onEvent(FenbefenNewMainEvent.OpenVipDialog(usedDays = it))
                        },
                        onAddPhotoClick = {
                            onEvent(FenbefenNewMainEvent.AddPhoto)
                        },
                        onReloadClick = {
                            onEvent(FenbefenNewMainEvent.ReloadInitialData)
                            onSearchEvent(FenbefenSearchEvent.Reload)
                            onResetToolbar()
                        },
                        onProfileClick = { profileId ->
                            onEvent(FenbefenNewMainEvent.ProfileClick(profileId))
                        }
                    )
                }

                page == SympathyBottomBarType.Likes.ordinal -> {
                    // The visible flag is true only while Likes is the tab in state.
                    // onSettingsChange writes searchSelected, which decides whether the bottom bar
                    // shows on this page. onReloadMutualList only refreshes screen data, while
                    // onReloadContent also reloads the likes list.
                    Likes(
                        uiState = likesUiState,
                        visible = uiState.currentTab == SympathyBottomBarType.Likes,
                        fenbefenYouLikedPager = fenbefenYouLikedPager,
                        fenbefenYouLikePager = fenbefenYouLikePager,
                        onProfileClick = { profileData ->
                            onEvent(FenbefenNewMainEvent.ProfileClick(profileData.id))
                        },
                        onLongClick = { profileData, type ->
                            onEvent(FenbefenNewMainEvent.LongClick(profileData, type))
                        },
                        onVote = { sympathyData, vote ->
                            onEvent(FenbefenNewMainEvent.Vote(sympathyData, vote))
                        },
                        onForceRefresh = pagingRefreshEvent,
                        newLikedCount = uiState.newYouLikedCount,
                        isVip = uiState.isVip,
                        photosAvailableCount = uiState.photosAvailableCount,
                        gender = uiState.gender,
                        vipAvailable = uiState.availableYouLiked,
                        onFastSymClick = {
                            onEvent(FenbefenNewMainEvent.OpenFastSympathy)
                        },
                        onReturnToSwipes = {
                            onEvent(FenbefenNewMainEvent.SetTab(SympathyBottomBarType.Swipes))
                        },
                        onVipClick = {
                            onEvent(FenbefenNewMainEvent.OpenVip)
                        },
                        onFastRsrClick = {
                            onEvent(FenbefenNewMainEvent.OpenVipDialog(usedDays = it))
                        },
                        onAddPhoto = {
                            onEvent(FenbefenNewMainEvent.AddPhoto)
                        },
                        onPartnerInfoPopupShow = {
                            onEvent(FenbefenNewMainEvent.VipPopup)
                        },
                        onPartnerInfoClick = {
                            onEvent(FenbefenNewMainEvent.VipButton)
                        },
                        onSettingsChange = {
                            searchSelected.value = it
                        },
                        onReloadMutualList = {
                            onEvent(FenbefenNewMainEvent.ReloadInitialData)
                        },
                        onReloadContent = {
                            onEvent(FenbefenNewMainEvent.ReloadInitialData)
                            onLikeEvent(FenbefenSearchEvent.Reload)
                        },
                        onProfileIdClick = { profileId ->
                            onEvent(FenbefenNewMainEvent.ProfileClick(profileId))
                        },
                        onLikeEvent = onLikeEvent
                    )
                }

                page == SympathyBottomBarType.Mutuals.ordinal -> {
                    // The mutual list is always given SympathyType.Mutual, both as its type and in
                    // long-click events. Its paging flow is refreshed through the same
                    // pagingRefreshEvent as the likes page.
                    SympathyList(
                        visible = uiState.currentTab == SympathyBottomBarType.Mutuals,
                        items = fenbefenMutualPager,
                        isVip = uiState.isVip,
                        type = SympathyType.Mutual,
                        onProfileClick = { profileData ->
                            onEvent(FenbefenNewMainEvent.ProfileClick(profileData.id))
                        },
                        onLongClick = { profileData ->
                            onEvent(FenbefenNewMainEvent.LongClick(profileData, SympathyType.Mutual))
                        },
                        onMessageSend = { profileData ->
                            onEvent(FenbefenNewMainEvent.MessageClick(profileData))
                        },
                        onForceRefresh = pagingRefreshEvent,
                        onReturnToSwipes = {
                            onEvent(FenbefenNewMainEvent.SetTab(SympathyBottomBarType.Swipes))
                        },
                        onAddPhoto = {
                            onEvent(FenbefenNewMainEvent.AddPhoto)
                        },
                        onReloadMutualList = {
                            onEvent(FenbefenNewMainEvent.ReloadInitialData)
                        }
                    )
                }
            }
        }
        // Visibility follows the pager's actual page, not the tab in state. The bar always shows
        // on the swipe page. On the likes page it shows only while searchSelected and
        // availableYouLiked are both true, and it is hidden on the mutual page. A tap sends
        // SetTab, and the pager moves only after the new currentTab comes back in uiState.
        SympathyDataBottomBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            isVisible =
                pagerState.currentPage == SympathyBottomBarType.Swipes.ordinal ||
                        (pagerState.currentPage == SympathyBottomBarType.Likes.ordinal &&
                                searchSelected.value && uiState.availableYouLiked),
            items = actualItems,
            onClick = { type ->
                onEvent(FenbefenNewMainEvent.SetTab(type))
            }
        )
    }
}
