/*
 * Renders the sympathy list inside a BoxWithConstraints, but only while isActive holds true. The
 * paging flow is collected into lazy paging items, which are refreshed by external events, by a
 * pull gesture, or by the error box's retry button. The refresh load state then decides what is
 * drawn: placeholder cards while fewer than six items are held, a fading grid once loaded items
 * exist, an error box on failure, or an empty-state message with a button that depends on the
 * sympathy type. The pull-refresh indicator is composed last, so it sits on top at the top center.
 */
package sympathy.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.LocalAppColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import mint.dating.R
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.TaborErrorException

/**
 * Содержимое BoxWithConstraints списка симпатий.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SympathyBoxContent(
    private val pagingItems: Flow<PagingData<SympathyItem>>,
    private val refreshEvents: SharedFlow<Unit>,
    private val spacing: Dp,
    private val onNoPhotoAction: () -> Unit,
    private val onRetry: () -> Unit,
    private val sympathyType: SympathyType,
    private val isButtonEnabled: Boolean,
    private val onOpenSwipes: () -> Unit,
    private val onEnableServices: () -> Unit,
    private val isActive: MutableState<Boolean>,
    private val itemsEnabled: Boolean,
    private val onItemClick: (SympathyItem, Int) -> Unit,
    private val selectedItem: MutableState<SympathyItem?>,
    private val highlightedItem: MutableState<SympathyItem?>,
    private val onItemShown: (SympathyItem) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onItemSelected: (SympathyItem) -> Unit,
    private val onItemAction: (SympathyItem, Int) -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        // When isActive is false nothing is composed, so the paging collection and both effects
        // are dropped and start anew when it turns true again.
        if (isActive.value) {
            val items = pagingItems.collectAsLazyPagingItems()
            val lazyGridState = rememberLazyGridState()

            // Перезагрузка списка по внешнему событию
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the collector starts once per entry into this block, and every
                // emitted Unit triggers a full reload of the paging items.
                refreshEvents.collect { items.refresh() }
            }

            // Set only by the pull gesture. A refresh from an external event or from retry leaves
            // it false, so the indicator stays hidden for those.
            val isRefreshing = remember { mutableStateOf(false) }
            val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
                isRefreshing.value = true
                items.refresh()
            })
            // Keyed on the refresh state, so it reruns on every change and clears the flag once
            // the refresh ends in NotLoading or Error.
            LaunchedEffect(items.loadState.refresh) {
                if (items.loadState.refresh !is LoadState.Loading) {
                    isRefreshing.value = false
                }
            }

            val columns = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
            // Two columns in portrait and three in landscape, with the spacing subtracted three
            // times in both. For example, a 360 dp box with 8 dp spacing gives (360 - 24) / 2 =
            // 168 dp cards, and a 720 dp landscape box gives (720 - 24) / 3 = 232 dp.
            val cardWidth = (boxScope.maxWidth - spacing * 3) / columns
            val isLoading = items.loadState.refresh is LoadState.Loading ||
                !isActive.value &&
                items.itemCount == 0 &&
                items.loadState.refresh !is LoadState.Error

            // Placeholders are composed before the grid, so the grid is drawn over them. With six
            // or more items they leave the composition.
            if (items.itemCount < 6) {
                SympathyPlaceholders(cardWidth, columns, isLoading)
            }

            // Hidden during any refresh and whenever the list is empty, so a reload fades the grid
            // out over 500 ms.
            val isContentVisible = items.loadState.refresh is LoadState.NotLoading && items.itemCount > 0
            AnimatedVisibility(
                visible = isContentVisible,
                enter = fadeIn(),
                exit = fadeOut(tween(500, easing = FastOutLinearInEasing)),
                content = SympathyGridContent(
                    pullRefreshState,
                    columns,
                    lazyGridState,
                    items,
                    cardWidth,
                    itemsEnabled,
                    onItemClick,
                    selectedItem,
                    highlightedItem,
                    onItemShown,
                    onLoadMore,
                    onItemSelected,
                    onItemAction,
                ),
            )

            when (val currentState = items.loadState.refresh) {
                is LoadState.Error -> {
                    // The refresh failure is read as a TaborErrorException whose inner error may
                    // be null. A null error leads to an empty message and a plain refresh button.
                    val error = (currentState.error as TaborErrorException).error
                    // Code 100 and code 1000 map to fixed string resources, and any other code
                    // shows the error's own firstErrorText.
                    val message = if (error != null && error.firstErrorCode == 100) {
                        stringResource(R.string.fenbefen_search_error_no_photo_subtitle)
                    } else if (error != null && error.firstErrorCode == 1000) {
                        stringResource(R.string.fenbefen_no_connection)
                    } else if (error != null && error.firstErrorCode != 100) {
                        error.firstErrorText
                    } else {
                        null
                    }
                    // Only code 100 changes the button: it gets its own label and color, and calls
                    // onNoPhotoAction instead of retrying.
                    val retryText = stringResource(
                        if (error != null && error.firstErrorCode == 100) {
                            R.string.fenbefen_search_error_no_photo_action
                        } else {
                            R.string.fenbefen_refresh
                        },
                    )
                    val color = if (error != null && error.firstErrorCode == 100) {
                        LocalAppColors.current.noPhotoActionColor
                    } else {
                        LocalAppColors.current.refreshActionColor
                    }
                    val onRetryClick: () -> Unit = if (error != null && error.firstErrorCode == 100) {
                        remember(onNoPhotoAction) { { onNoPhotoAction() } }
                    } else {
                        // Keyed on onRetry and items, so the handler keeps its instance across
                        // recompositions. It notifies the caller first and then reloads the paging
                        // items.
                        remember(onRetry, items) {
                            {
                                onRetry()
                                items.refresh()
                            }
                        }
                    }
                    ErrorBox(
                        errorMessage = message ?: "",
                        buttonText = retryText,
                        color = color,
                        onRetry = onRetryClick,
                    )
                }

                is LoadState.NotLoading -> {
                    // Reached only when loading finished with no items, since a non-empty list is
                    // shown by the grid.
                    if (items.itemCount == 0) {
                        // YouLike and YouLiked get only a message, while every other type also
                        // gets a title.
                        val pullText: Int
                        val titleText: Int?
                        when (sympathyType) {
                            SympathyType.YouLike -> {
                                pullText = R.string.fenbefen_empty_you_like
                                titleText = null
                            }

                            SympathyType.YouLiked -> {
                                pullText = R.string.fenbefen_empty_you_liked
                                titleText = null
                            }

                            else -> {
                                pullText = R.string.fenbefen_empty_mutuals
                                titleText = R.string.fenbefen_first_step
                            }
                        }
                        // YouLiked offers the services button and all other types the swipes
                        // button. The callback below branches on the same check.
                        val buttonTextRes = if (sympathyType == SympathyType.YouLiked) {
                            R.string.fenbefen_enable_services
                        } else {
                            R.string.fenbefen_open_swipes
                        }
                        // The vertical scroll turns the empty state into a scroll container. A
                        // downward drag then reaches pullRefresh as nested scroll and can start a
                        // refresh, even though the content does not scroll.
                        val modifier = Modifier
                            .pullRefresh(pullRefreshState)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                        val message = stringResource(pullText)
                        val title = if (titleText == null) {
                            null
                        } else {
                            stringResource(titleText)
                        }
                        val buttonText = stringResource(buttonTextRes)
                        val buttonCallback = remember(sympathyType, onOpenSwipes, onEnableServices) {
                            {
                                if (sympathyType == SympathyType.YouLiked) {
                                    onEnableServices()
                                } else {
                                    onOpenSwipes()
                                }
                            }
                        }
                        EmptyState(
                            modifier = modifier,
                            message = message,
                            title = title,
                            buttonText = buttonText,
                            buttonEnabled = isButtonEnabled,
                            onClick = buttonCallback,
                        )
                    }
                }

                // Nothing is added while loading. The grid is hidden, and placeholders show only
                // if fewer than six items are held.
                LoadState.Loading -> {
                }
            }

            // Visible only while isRefreshing is true, which means only for refreshes started by a
            // pull. The background is transparent and the arrow color comes from the app colors.
            PullRefreshIndicator(
                isRefreshing.value,
                pullRefreshState,
                with(boxScope) { Modifier.align(Alignment.TopCenter) },
                Color.Transparent,
                LocalAppColors.current.pullRefreshColor,
            )
        }
    }
}
