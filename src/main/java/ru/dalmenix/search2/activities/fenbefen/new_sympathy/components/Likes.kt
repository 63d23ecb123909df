/*
 * Renders the likes screen as a tab row above a horizontal pager with one page per LikeTab value.
 * The tab row and the pager share one PagerState: tapping a tab animates the pager, and the
 * pager's current page picks the highlighted tab and is reported through onPageChange. Finger
 * swiping between pages is turned off, so pages change only through the tabs. The YouLiked page
 * shows a swipe deck driven by likesUiState and onLikeEvent when the user is VIP or
 * availableYouLiked is set, and a paged list otherwise; the YouLike page is always a paged list.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.LikeTab
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeDirection
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeSource
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.FenbefenSearch
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchEvent
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchUiState
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * Holds only the pager position and a swipe flag; every user action is forwarded to the caller's
 * callbacks, and the nullable ones are invoked with ?. so passing null makes that action do
 * nothing.
 */
@Composable
fun Likes(
    likesUiState: FenbefenSearchUiState,
    isActive: Boolean,
    fenbefenYouLikedPager: Flow<PagingData<SympathyData>>,
    fenbefenYouLikePager: Flow<PagingData<SympathyData>>,

    onUserClick: (ProfileData) -> Unit,
    onLongClick: (ProfileData, SympathyType) -> Unit,
    onVote: ((SympathyData, Boolean) -> Unit)? = null,
    pagingRefreshEvent: Flow<Unit>,

    likesCount: Int,
    isVip: Boolean,
    photoCount: Int,
    gender: Gender?,

    availableYouLiked: Boolean,

    onFastSympathyClick: (() -> Unit)? = null,
    onOpenSwipes: (() -> Unit)? = null,
    onOpenVip: (() -> Unit)? = null,
    onOpenVipDialog: ((Long) -> Unit)? = null,
    onAddPhoto: (() -> Unit)? = null,
    onVipPopup: (() -> Unit)? = null,
    onVipButton: (() -> Unit)? = null,
    onPageChange: ((Boolean) -> Unit)? = null,

    onReload: (() -> Unit)? = null,
    onReloadLikesSwipes: (() -> Unit)? = null,
    onOpenProfile: ((Long) -> Unit)? = null,
    onLikeEvent: (FenbefenSearchEvent) -> Unit
) {
    // The page count comes from the enum, so each LikeTab value gets a page and a page index maps
    // back to its tab by ordinal.
    val pagerState = rememberPagerState(pageCount = { LikeTab.values().size })
    // This scope is tied to this composition and runs the suspending tab animation from a click
    // callback, which cannot suspend itself.
    val coroutineScope = rememberCoroutineScope()

    // Restarts whenever the current page changes, so the caller hears about each switch, including
    // the initial page 0 on first composition.
    LaunchedEffect(pagerState.currentPage) {
        // Sends true only while the YouLiked page is current; moving to the YouLike page sends
        // false.
        onPageChange?.invoke(pagerState.currentPage == LikeTab.YouLiked.ordinal)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Reading currentPage here recomposes the tab row whenever the page changes.
        val tab = LikeTab.values()[pagerState.currentPage]
        LikeTabs(selectedTab = tab, gender = gender, counter = getCounter(likesCount)) {
            coroutineScope.launch {
                // animateScrollToPage suspends until the animation ends, so it is launched in the
                // scope rather than called directly.
                pagerState.animateScrollToPage(it.ordinal)
            }
        }

        // beyondViewportPageCount = 2 keeps neighbouring pages composed while off screen, so their
        // lists and swipe state survive tab switches.
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            beyondViewportPageCount = 2,
            userScrollEnabled = false
        ) { page: Int ->
            val isPager = LikeTab.values()[page]
            when (isPager) {
                LikeTab.YouLiked -> {
                    // Either flag is enough to unlock the swipe deck; with both false the page
                    // falls back to a paged list of YouLiked sympathies.
                    if (availableYouLiked || isVip) {
                        // Remembered across recompositions of this page and handed to
                        // likesSwipesEffect, so its value outlives each restart of the effect
                        // below.
                        val isSwipeSended = remember {
                            mutableStateOf(false)
                        }
                        // Restarts only when isActive changes, not when likesUiState changes; the
                        // effect works with the state captured at that restart.
                        LaunchedEffect(isActive) {
                            likesSwipesEffect(isActive, likesUiState, onLikeEvent, isSwipeSended)
                        }

                        // Only a right swipe is marked animated in the Swipe event; any other
                        // direction sends animated = false.
                        FenbefenSearch(
                            source = SwipeSource.LIKES,
                            isVip = isVip,
                            photoCount = photoCount,
                            state = likesUiState,
                            onDragEnd = { direction, swipeable ->
                                val animated = direction == SwipeDirection.Right
                                onLikeEvent(FenbefenSearchEvent.Swipe(swipeable, animated))
                            },
                            onDragStart = { onLikeEvent(FenbefenSearchEvent.DragStart) },
                            onFastSympathy = { onFastSympathyClick?.invoke() },
                            onOpenVip = { onOpenVip?.invoke() },
                            onOpenPremiumDialog = { onOpenVipDialog?.invoke(it) },
                            onAddPhoto = { onAddPhoto?.invoke() },
                            onReload = { onReloadLikesSwipes?.invoke() },
                            onOpenProfile = { onOpenProfile?.invoke(it) }
                        )
                    } else {
                        // visible is true only when the screen is active and this is the current
                        // page, so a list composed off screen is told it is hidden.
                        SympathyList(
                            visible = isActive && pagerState.currentPage == LikeTab.YouLiked.ordinal,
                            pagingData = fenbefenYouLikedPager,
                            flags = SympathyType.YouLiked,
                            onUserClick = onUserClick,
                            onVote = onVote,
                            pagingRefreshEvent = pagingRefreshEvent,
                            onFastSympathy = onFastSympathyClick,
                            onOpenVipCard = onOpenVip,
                            onAddPhoto = onAddPhoto,
                            onVipPopup = onVipPopup,
                            onVipButton = onVipButton,
                            onReload = {
                                onReload?.invoke()
                            }
                        )
                    }
                }

                LikeTab.YouLike -> {
                    // Unlike the YouLiked list, this one has a long-click handler tagged YouLike
                    // and shows common interests only for VIP users, but it gets no onVote.
                    SympathyList(
                        visible = isActive && pagerState.currentPage == LikeTab.YouLike.ordinal,
                        pagingData = fenbefenYouLikePager,
                        showCommonInterests = isVip,
                        flags = SympathyType.YouLike,
                        onUserClick = onUserClick,
                        onLongClick = { onLongClick(it, SympathyType.YouLike) },
                        pagingRefreshEvent = pagingRefreshEvent,
                        onOpenLikeSection = onOpenSwipes,
                        onOpenVipCard = onOpenVip,
                        onAddPhoto = onAddPhoto,
                        onReload = {
                            onReload?.invoke()
                        }
                    )
                }
            }
        }
    }
}
