/*
 * Shows one tab of a paged sympathy grid with pull-to-refresh, skeleton placeholders, an error
 * scene and an empty scene, and sends non-VIP users to a VIP dialog instead of opening profiles or
 * voting. Paging data is collected only once the tab has been active at least once. After that,
 * the Paging refresh load state decides which layers are drawn, all stacked inside one
 * BoxWithConstraints. A refresh can start from the pagingRefreshEvent flow, the pull gesture or
 * the error scene's retry button. Item clicks from non-VIP users write a string resource id into
 * vipMessage and raise isVipDialogVisible, and the dialog at the top of the composable reads both
 * on the next recomposition.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import ru.dalmenix.search.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.TaborErrorException

/**
 * Code compared against the first error of a failed refresh. When it matches, the error scene
 * shows the no-photo text, uses the second brand button colour and calls onAddPhoto instead of
 * retrying.
 */
private const val ERROR_NO_AVATAR = 100

/**
 * Nullable callbacks are skipped when absent. fenbefenPager and pagingRefreshEvent are read only
 * after the tab first becomes active, and isVip is checked on every click or vote rather than
 * being captured once.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SympathyList(
    isActive: Boolean = true,
    fenbefenPager: Flow<PagingData<SympathyData>>,
    isVip: Boolean = false,
    availableYouLiked: Boolean = false,
    sympathyType: SympathyType,
    onUserClick: (ProfileData) -> Unit,
    onLongClick: ((ProfileData) -> Unit)? = null,
    onVote: ((SympathyData, Boolean) -> Unit)? = null,
    onMessageClick: ((ProfileData) -> Unit)? = null,
    pagingRefreshEvent: SharedFlow<Unit>,
    onFastSympathyClick: (() -> Unit)? = null,
    onOpenSwipes: (() -> Unit)? = null,
    onOpenVip: (() -> Unit)? = null,
    onAddPhoto: (() -> Unit)? = null,
    onVipPopup: (() -> Unit)? = null,
    onVipButton: (() -> Unit)? = null,
    onReload: (() -> Unit)? = null
) {
    // Both dialog values use rememberSaveable, so an open VIP dialog and its message survive
    // configuration changes such as rotation, which also changes the column count below.
    var isVipDialogVisible by rememberSaveable { mutableStateOf(false) }
    // Holds a string resource id. While it is null the dialog stays hidden, even if
    // isVipDialogVisible is true.
    var vipMessage by rememberSaveable { mutableStateOf<Int?>(null) }

    // Visibility and message are checked together, so the vipMessage!! lookup below runs only with
    // a non-null id.
    if (isVipDialogVisible && vipMessage != null) {
        Dialog(onDismissRequest = { isVipDialogVisible = false }) {
            // The positive button hides the dialog first, then calls onVipButton and then
            // onOpenVip, in that order. The negative button, the surface's dismiss and the outer
            // Dialog dismiss only hide it.
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    DialogVO(
                        title = stringResource(R.string.vip_message_dialog_title),
                        message = stringResource(vipMessage!!),
                        lightImageRes = R.drawable.pic_dialog_queen,
                        buttonPositive = stringResource(R.string.base_buy_vip),
                        onClickPositive = {
                            isVipDialogVisible = false
                            onVipButton?.invoke()
                            onOpenVip?.invoke()
                        },
                        buttonNegative = stringResource(R.string.base_later),
                        onClickNegative = { isVipDialogVisible = false },
                        onDismissRequest = { isVipDialogVisible = false },
                    )
                ),
            )
        }
    }

    // Управление данными на основе isActive
    var hasBeenActivated by rememberSaveable { mutableStateOf(false) }

    // Следим за активацией таба
    LaunchedEffect(isActive) {
        // The flag only ever moves from false to true. Once the tab has been shown, its paging
        // collection stays composed even when isActive later turns false.
        if (isActive && !hasBeenActivated) {
            hasBeenActivated = true
        }
    }

    // Used only for the cell width below, where it is subtracted three times from the available
    // width before dividing by the column count.
    val padding = 12.dp

    BoxWithConstraints(
        modifier = Modifier
            .background(MainTheme.colors.backgroundGreyBg)
    ) {

        // Данные загружаются только для активных табов
        if (hasBeenActivated) {

            // Получаем данные из Flow
            val items = fenbefenPager.collectAsLazyPagingItems()

            // Created outside AnimatedVisibility, so the scroll position is kept while the grid
            // fades out during a refresh and comes back.
            val listState = rememberLazyGridState()

            // Keyed on Unit, so it subscribes once for as long as this branch is composed. Every
            // emission from the shared flow calls items.refresh().
            LaunchedEffect(Unit) {
                pagingRefreshEvent.collectLatest { items.refresh() }
            }

            // Local flag for the pull indicator. It is set by the pull gesture and cleared by the
            // effect below, because only this flag, not the Paging state, is passed to the
            // indicator.
            var pullToRefreshing by remember { mutableStateOf(false) }

            val pullRefreshState = rememberPullRefreshState(
                refreshing = pullToRefreshing,
                onRefresh = {
                    pullToRefreshing = true
                    items.refresh()
                },
            )

            // Read once per recomposition. It keys the effect below and decides whether the
            // skeleton and the grid are shown.
            val refreshState = items.loadState.refresh

            // Pull-to-refresh indicator stops once the refresh is no longer loading
            LaunchedEffect(refreshState) {
                // Both Error and NotLoading clear the flag, so a failed pull refresh stops the
                // spinner as well as a successful one.
                if (items.loadState.refresh !is LoadState.Loading) {
                    pullToRefreshing = false
                }
            }

            val orientation = LocalConfiguration.current.orientation
            val columnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
            // Example: in portrait with maxWidth 360dp, (360 − 36) / 2 gives 162dp per cell. In
            // landscape with 800dp, (800 − 36) / 3 gives about 254.7dp.
            val itemWidth = (maxWidth - padding * 3) / columnCount

            val showSkeleton =
                refreshState is LoadState.Loading || (!hasBeenActivated && items.itemCount == 0 && refreshState !is LoadState.Error)

            // SympathySkeleton is composed only while fewer than six items are loaded. With six or
            // more items it is not composed at all, whatever showSkeleton says.
            if (items.itemCount < 6) {
                SympathySkeleton(itemWidth, columnCount, showSkeleton)
            }

            // The grid shows only after a finished refresh with at least one item. A new refresh
            // puts loadState.refresh into Loading and fades the grid out over 500 ms. Appends
            // never hide it, because only the refresh state is checked.
            AnimatedVisibility(
                visible = refreshState is LoadState.NotLoading && items.itemCount > 0,
                enter = fadeIn(),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = 500,
                        easing = EaseInOut // Для плавности можно задать и другие настройки easing
                    )
                )
            ) {
                // The grid carries the pull-refresh modifier here, and the empty scene carries its
                // own below, so the gesture works whether or not there are items.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = 12.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 52.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxSize()
                ) {
                    // Items are keyed by profile id, so cells keep their state across refreshes.
                    // Keys must be unique within the grid, so each profile id may appear only once
                    // in the paged data.
                    items(
                        count = items.itemCount,
                        key = items.itemKey { item -> item.profileData.id }
                    ) { index ->
                        val item = items[index]
                        // A null entry is a placeholder that has not loaded yet. Nothing is drawn
                        // at that index.
                        if (item != null) {
                            // Определяем тип отображения в зависимости от sympathyType
                            when (item.sympathyType) {
                                // The layout is chosen from each item's own sympathyType, not from
                                // the tab's sympathyType parameter. YouLiked items get the vote
                                // card and every other type gets the regular card.
                                SympathyType.YouLiked -> {
                                    // For non-VIP users a vote is not forwarded. It opens the VIP
                                    // dialog with the you-liked message instead.
                                    SympathyVoteItem(
                                        itemData = item,
                                        size = itemWidth,
                                        onVoted = { data, isLike ->
                                            if (isVip) {
                                                onVote?.invoke(data, isLike)
                                            } else {
                                                vipMessage = R.string.fenbefen_vip_you_liked_message
                                                isVipDialogVisible = true
                                            }
                                        },
                                        isVip = isVip,
                                        availableYouLiked = availableYouLiked,
                                        onUserClick = {
                                            if (!isVip && item.sympathyType != SympathyType.Mutual) {
                                                // A non-VIP user tapping a non-mutual profile gets
                                                // the dialog, and onVipPopup is also reported. VIP
                                                // users go straight to onUserClick.
                                                vipMessage =
                                                    R.string.fenbefen_vip_you_like_message
                                                isVipDialogVisible = true
                                                onVipPopup?.invoke()
                                            } else {
                                                // This card's click callback passes no argument, so
                                                // the item's own profile is forwarded.
                                                onUserClick.invoke(item.profileData)
                                            }
                                        }
                                    )
                                }

                                else -> {
                                    // Same VIP gating as the vote card, except that onVipPopup is
                                    // not called here and the profile comes from the card's
                                    // callback argument.
                                    SympathyItem(
                                        itemData = item,
                                        size = itemWidth,
                                        onUserClick = {
                                            if (!isVip && item.sympathyType != SympathyType.Mutual) {
                                                vipMessage =
                                                    R.string.fenbefen_vip_you_like_message
                                                isVipDialogVisible = true
                                            } else {
                                                onUserClick.invoke(it)
                                            }
                                        },
                                        onLongClick = onLongClick,
                                        onMessageClick = onMessageClick,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The error and empty scenes are drawn above the skeleton and grid layers. A Loading
            // state adds nothing here.
            when (val loadState = items.loadState.refresh) {
                is LoadState.Error -> {
                    // Takes the TaborError carried by the load error. Only its first error code
                    // and text are used below.
                    val error = loadState.error.getError()
                    // Example: a first code of 100 gives the no-photo subtitle, and any other
                    // non-null error gives its firstErrorText. A null error gives an empty string
                    // through orEmpty.
                    val text = when {
                        error?.firstErrorCode == ERROR_NO_AVATAR -> stringResource(R.string.fenbefen_search_error_no_photo_subtitle)
                        error?.firstErrorCode == 1000 -> stringResource(R.string.fenbefen_no_connection)
                        error != null && error.firstErrorCode != ERROR_NO_AVATAR -> error.firstErrorText
                        else -> null
                    }.orEmpty()
                    // The button text, button colour and action all branch on the same no-avatar
                    // check, so they always change together.
                    val buttonText = stringResource(
                        if (error?.firstErrorCode == ERROR_NO_AVATAR) R.string.fenbefen_search_error_no_photo_action else R.string.fenbefen_refresh
                    )
                    val buttonColor = if (error?.firstErrorCode == ERROR_NO_AVATAR) {
                        MainTheme.colors.backgroundButtonsBrand2
                    } else {
                        MainTheme.colors.backgroundButtonsBrand1
                    }
                    val action = if (error?.firstErrorCode == ERROR_NO_AVATAR) {
                        { onAddPhoto?.invoke() }
                    } else {
                        {
                            // Retry notifies the caller first and then refreshes the paging items
                            // itself, so a retry works even when onReload is null.
                            onReload?.invoke()
                            items.refresh()
                        }
                    }
                    SympathyError(
                        errorText = text,
                        buttonText = buttonText,
                        buttonColor = buttonColor,
                        action = action
                    )
                }

                is LoadState.NotLoading -> {
                    // Shown only when a refresh has finished with zero items. The vertical scroll
                    // gives the pull-refresh modifier scrollable content to work with when there
                    // is no grid.
                    if (items.itemCount == 0) {
                        SympathyEmptyScene(
                            modifier = Modifier
                                .pullRefresh(pullRefreshState)
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            emptyText = stringResource(
                                when (sympathyType) {
                                    // The texts and the action follow the tab's sympathyType
                                    // parameter, because with no items there is no item type to
                                    // read.
                                    SympathyType.YouLike -> R.string.fenbefen_empty_you_like
                                    SympathyType.YouLiked -> R.string.fenbefen_empty_you_liked
                                    SympathyType.Mutual -> R.string.fenbefen_empty_mutuals
                                }
                            ),
                            descriptionText = when (sympathyType) {
                                // Only the Mutual tab gets a description line. The other tabs pass
                                // null.
                                SympathyType.Mutual -> stringResource(R.string.fenbefen_first_step)
                                else -> null
                            },
                            buttonText = stringResource(
                                when (sympathyType) {
                                    SympathyType.YouLike -> R.string.fenbefen_open_swipes
                                    SympathyType.YouLiked -> R.string.fenbefen_enable_services
                                    SympathyType.Mutual -> R.string.fenbefen_open_swipes
                                }
                            ),
                            onActionClick = {
                                when (sympathyType) {
                                    // YouLike and Mutual both open swipes, matching their shared
                                    // button text. YouLiked calls onFastSympathyClick instead.
                                    SympathyType.YouLike, SympathyType.Mutual -> onOpenSwipes?.invoke()
                                    SympathyType.YouLiked -> onFastSympathyClick?.invoke()
                                }
                            })
                    }
                }

                LoadState.Loading -> {}
            }

            // Drawn last, so it sits above the grid and both scenes. It is driven by the local
            // pullToRefreshing flag, not directly by the Paging state.
            PullRefreshIndicator(
                pullToRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.colors.primary,
                scale = false
            )
        }
    }
}

@Preview
@Composable
private fun SympathyListPreview() {
    MainTheme {
        // Uses an empty pager flow and a refresh flow that never emits, and leaves every other
        // parameter at its default.
        SympathyList(
            fenbefenPager = emptyFlow(),
            sympathyType = SympathyType.YouLike,
            onUserClick = {},
            pagingRefreshEvent = MutableSharedFlow(),
        )
    }
}

/**
 * Reads the TaborError from the load-state throwable by casting it to TaborErrorException.
 */
private fun Throwable?.getError(): TaborError? = (this as TaborErrorException).error
