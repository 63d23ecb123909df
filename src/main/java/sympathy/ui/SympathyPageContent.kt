/*
 * Builds one page of the sympathy pager, picking the tab from the page index. The YouLiked tab
 * shows the paged SympathyList when neither a placeholder nor a refresh is requested; otherwise it
 * falls back to FenbefenSearch in likes mode, fed by the user filter and wrapped callbacks. Every
 * other tab shows the YouLike list from its own paging flow. Whether a list counts as empty
 * depends on isLiked and on the pager's current page: page 0 for YouLiked and page 1 otherwise.
 */
package sympathy.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import app.superlike2.SearchLayoutMode
import app.superlike2.SuperlikeRowState
import app.superlike2.FenbefenSearch
import app.dramevia.LikeKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * Содержимое страницы HorizontalPager — список симпатий в зависимости от вкладки.
 */
internal class SympathyPageContent(
    private val showPlaceholder: Boolean,
    private val isRefreshing: Boolean,
    private val isLiked: Boolean,
    private val userFilter: FenbefenSearchState,
    private val onFilterChanged: (FenbefenSearchState?) -> Unit,
    private val pagerState: PagerState,
    private val isLoadingMore: Boolean,
    private val isEnabled: Boolean,
    private val pageSize: Int,
    private val onRetry: () -> Unit,
    private val onLoadMore: (ProgressBricks, Boolean) -> Unit,
    private val onTapCard: () -> Unit,
    private val onSympathySent: () -> Unit,
    private val onCardSelected: (ScaledLogoState) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onItemSwiped: (LotteryPage) -> Unit,
    private val onSuperLike: () -> Unit,
    private val superlikeState: SuperlikeRowState,
    private val onPurchase: () -> Unit,
    private val onVote: (FavoritesLike) -> Unit,
    private val onAction: (LikeVotesLike) -> Unit,
    private val onDismiss: () -> Unit,
    private val onUpdate: (LotteryAttempt, FunctionE) -> Unit,
    private val onVoteLoad: (ScaledLogoTabsLike, LotteryAttempt) -> Unit,
    private val onSelect: (ToastLogoCircleLike) -> Unit,
    private val youLikedItems: Flow<PagingData<SympathyItem>>,
    private val onPageChanged: (SecondaryLikeWrapper) -> Unit,
    private val onSympathyUpdate: (StarSprite, ErrorOutline) -> Unit,
    private val refreshEvents: SharedFlow<Unit>,
    private val onOpenSwipes: () -> Unit,
    private val onEnableServices: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val youLikeItems: Flow<PagingData<SympathyItem>>,
    private val onYouLikeUpdate: (StarSprite, ErrorOutline?) -> Unit,
    private val onSearch: () -> Unit,
) : @Composable PagerScope.(Int) -> Unit {
    // Called by the pager with the index of the page being composed, which need not be the current
    // page, so pagerState.currentPage is read separately.
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // The page index is used directly to index the LikeKind entries, so it must lie within
        // them. Tab order therefore follows the enum's declaration order.
        val type = LikeKind.entries[page]

        if (type == LikeKind.YouLiked) {
            // Either flag switches this tab from the list to the search screen.
            if (!showPlaceholder && !isRefreshing) {
                // True only when isLiked holds and the pager shows page 0, whatever page this call
                // composes.
                val isEmpty = isLiked && pagerState.currentPage == 0
                SympathyList(
                    isEmpty,
                    isEnabled,
                    youLikedItems,
                    false,
                    SympathyType.YouLiked,
                    onPageChanged,
                    null,
                    onSympathyUpdate,
                    null,
                    refreshEvents,
                    onTapCard,
                    null,
                    onSympathySent,
                    onPrimaryAction,
                    onOpenSwipes,
                    onEnableServices,
                    remember(onOpenSettings) { { onOpenSettings() } },
                )
            } else {
                // Runs on entry and whenever isLiked changes. While isLiked is true, the current
                // user filter is pushed back through onFilterChanged.
                LaunchedEffect(isLiked) {
                    if (isLiked) onFilterChanged(userFilter)
                }

                // Merges three callbacks into one: the filter is applied first, then more items
                // are loaded, then onRetry runs. The remember keys rebuild it only when one of
                // them changes.
                val onReloadIfMature: (FenbefenSearchState?, ProgressBricks, Boolean) -> Unit =
                    remember(onRetry, onLoadMore, onFilterChanged) {
                        { filter, item, liked ->
                            onFilterChanged(filter)
                            onLoadMore(item, liked)
                            onRetry()
                        }
                    }

                // Clears the filter by passing null.
                val onLikeUpdate: () -> Unit = remember(onFilterChanged) { { onFilterChanged(null) } }

                // Each wrapper is remembered with its callback as the key. The lambda handed to
                // FenbefenSearch stays the same instance until that callback changes.
                val onSuperLiked: () -> Unit = remember(onTapCard) { { onTapCard() } }

                val onLikeSent: () -> Unit = remember(onSympathySent) { { onSympathySent() } }

                val onError: (ScaledLogoState) -> Unit = remember(onCardSelected) { { onCardSelected(it) } }

                val onNavigateToRegistration: () -> Unit = remember(onPrimaryAction) { { onPrimaryAction() } }

                // The search screen's mature toggle simply forwards to onRefresh.
                val onToggleMature: () -> Unit = remember(onRefresh) { { onRefresh() } }

                val onMetroStation: (LotteryPage) -> Unit = remember(onItemSwiped) { { onItemSwiped(it) } }

                // isEnabledLikesLote follows the same rule as isEmpty in the list branch: isLiked
                // is set and the pager is on page 0.
                FenbefenSearch(
                    isLoadingMore,
                    isEnabled,
                    SearchLayoutMode.LIKES,
                    isRefreshing,
                    pageSize,
                    userFilter,
                    reloadIfMatureAction = onReloadIfMature,
                    onLikeUpdate = onLikeUpdate,
                    onSuperLiked = onSuperLiked,
                    onLikeSent = onLikeSent,
                    onError = onError,
                    onNavigateToRegistration = onNavigateToRegistration,
                    onToggleMature = onToggleMature,
                    onMetroStation = onMetroStation,
                    onSuperlikeClick = onSuperLike,
                    superlikeState = superlikeState,
                    onStartPurchase = onPurchase,
                    onVote = onVote,
                    onAction = onAction,
                    onDismiss = onDismiss,
                    onUpdate = onUpdate,
                    isEnabledLikesLote = isLiked && pagerState.currentPage == 0,
                    onVoteLoad = onVoteLoad,
                    onSelect = onSelect,
                )
            }
        } else {
            // This branch serves every tab other than YouLiked and checks page 1 instead.
            val isEmpty = isLiked && pagerState.currentPage == 1
            // The YouLike list gets an adapter that calls onYouLikeUpdate with null as its second
            // argument. It also gets a settings lambda remembered with onOpenSettings as its key,
            // so the instance survives recompositions.
            SympathyList(
                isEmpty,
                isEnabled,
                youLikeItems,
                isRefreshing,
                SympathyType.YouLike,
                onPageChanged,
                remember(onYouLikeUpdate) { { item: StarSprite -> onYouLikeUpdate(item, null) } },
                null,
                null,
                refreshEvents,
                null,
                onSearch,
                onSympathySent,
                onPrimaryAction,
                null,
                null,
                remember(onOpenSettings) { { onOpenSettings() } },
            )
        }
    }
}
