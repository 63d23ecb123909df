/*
 * Renders a chat sticker picker: a row of tabs above a horizontal pager whose pages are grids of
 * sticker images. The pages are built as a history page at index 0 followed by one page per
 * sticker group, which holds the stickers whose groupId matches that group. Because the tab row
 * and the pager show the same list, a tab's index equals its page index. Tapping a tab jumps the
 * pager to that page. Each page change is reported through onPageChange and scrolls the tab row so
 * the current tab stays visible.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.items as gridItems
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.compose2.IconWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.theme.LocalCustomColors
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

/**
 * Tapping a sticker in any grid calls onStickerClick with that sticker; the panel keeps no
 * selection of stickers itself.
 */
@Composable
fun ChatStickerPanel(
    modifier: Modifier,
    startPage: Int,
    stickerGroups: List<StickerGroup>,
    stickers: List<StickerData>,
    historyStickers: List<StickerData>,
    onStickerClick: (StickerData) -> Unit,
    onPageChange: (Int) -> Unit = { },
) {
    // Rebuilt only when one of the three lists changes. Stickers whose groupId matches no group
    // appear on no page. For groups [A, B], the pages are [History, A, B], so page 2 is group B.
    val uiGroups: MutableState<List<StickerUiGroupModel>> = remember(
        historyStickers,
        stickerGroups,
        stickers
    ) {
        mutableStateOf(
            listOf<StickerUiGroupModel>(
                StickerUiGroupModel.History(historyStickers)
            ) + stickerGroups.map { group ->
                StickerUiGroupModel.Group(group, stickers.filter { it.groupId == group.id })
            }
        )
    }
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // A positive startPage opens that page, where page 1 is the first sticker group; zero or below
    // opens the history page.
    val pagerState: PagerState = rememberPagerState(
        initialPage = if (startPage > 0) startPage else 0,
        pageCount = { uiGroups.value.size }
    )
    // Scroll state of the tab row, which the page-change effect below reads and drives.
    val groupPagerState: LazyListState = rememberLazyListState()
    // Indices of the group tabs that are fully inside the viewport
    val visibleItemIds by remember {
        // derivedStateOf recomputes only when the row's layout info changes. Partly clipped tabs
        // are left out: in a 300 px viewport, a tab at offset 280 with size 36 ends at 316 and is
        // excluded.
        derivedStateOf {
            val visibleItemsInfo = groupPagerState.layoutInfo.visibleItemsInfo
            val viewportWidth = groupPagerState.layoutInfo.viewportSize.width
            visibleItemsInfo.mapNotNull { info ->
                if (info.offset + info.size <= viewportWidth && info.offset >= 0) info.index else null
            }
        }
    }

    // Keeps the tab of the current page visible in the group row
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the initial page and then each new page. onPageChange runs before the
        // visibility check, so it fires even when no tab scrolling follows.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageChange(page)
            // When no tab is fully visible, as before the row's first layout, the effect skips tab
            // scrolling.
            val firstVisible = visibleItemIds.firstOrNull() ?: return@collect
            val lastVisible = visibleItemIds.last()

            // Each branch targets the tab that should become the first item in the row. If page 2
            // is left of first visible tab 4, the row scrolls to 1 so one earlier tab shows. If
            // page 8 is past last visible tab 6 with first visible index 3, it scrolls to 3 + (8 -
            // 6 + 1) = 6. If the page is the last visible tab, the row shifts by one. If the page
            // is the first visible tab and is not page 0, its left neighbour is brought in.
            val scrollTo = when {
                page < firstVisible -> {
                    (page - 1).coerceAtLeast(0)
                }

                page > lastVisible -> {
                    groupPagerState.firstVisibleItemIndex + (page - lastVisible + 1)
                }

                page == lastVisible -> {
                    groupPagerState.firstVisibleItemIndex + 1
                }

                page == firstVisible && page > 0 -> {
                    page - 1
                }

                else -> null
            }

            if (scrollTo != null) {
                // The scroll runs inside collect, so the next page value is handled only after
                // this animated scroll returns.
                groupPagerState.animateScrollToItem(scrollTo)
            }
        }
    }

    // The column stacks a divider, the tab row and the pager.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalChatStyles.current.stickerBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is painted in the panel background colour, so it shows as a 1 dp strip of
        // that colour above the tab row.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = LocalChatStyles.current.stickerBackgroundColor
        )
        LazyRow(
            modifier = Modifier
                .background(LocalChatStyles.current.stickerGroupColor),
            state = groupPagerState,
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tabs are keyed by each model's id, which lets the row track a tab's position when
            // the list changes.
            items(uiGroups.value, key = { it.id }) { item ->
                when (item) {
                    is StickerUiGroupModel.Group -> {
                        val group = item.group
                        // A tab is highlighted when it is the model at the pager's current page.
                        val selected = item == uiGroups.value[pagerState.currentPage]
                        // The page index is looked up with indexOf at click time. scrollToPage
                        // jumps without animation, and the pager state change then drives the
                        // tab-row effect above.
                        val onClickScroll: () -> Unit = {
                            coroutineScope.launch { pagerState.scrollToPage(uiGroups.value.indexOf(item)) }
                        }
                        StickerGroupItem(
                            group = group,
                            selected = selected,
                            onClickScroll
                        )
                    }

                    is StickerUiGroupModel.History -> {
                        // The history tab always maps to page 0 and takes the primary colour while
                        // that page is shown.
                        IconWord(
                            painter = painterResource(R.drawable.ic_history_22),
                            word = stringResource(R.string.stickers_history),
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { coroutineScope.launch { pagerState.scrollToPage(0) } },
                            tint = if (pagerState.currentPage == 0) MaterialTheme.colors.primary
                            else Color.Unspecified
                        )
                    }
                }
            }
        }
        // Each page reads its stickers from the model at the same index in uiGroups.
        HorizontalPager(state = pagerState) { page ->
            val currentSticker = uiGroups.value[page].stickers
            val horizontalAlignment = Alignment.CenterHorizontally
            // An empty sticker list, such as an empty history or a group without matching
            // stickers, shows a centred placeholder at least 300 dp tall instead of a grid.
            if (currentSticker.isEmpty()) {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 300.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = horizontalAlignment
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_stickers_history_empty),
                        contentDescription = null,
                        modifier = Modifier.size(96.dp),
                        contentScale = ContentScale.None
                    )
                    Text(
                        text = stringResource(R.string.widget_stickers_view_stickers_empty),
                        color = colorResource(R.color.taborTextColor),
                        style = MaterialTheme.typography.body1
                    )
                }
            } else {
                // The grid state is remembered inside the page's composition, so each page keeps
                // its own scroll position while it stays composed.
                val state1: LazyGridState = rememberLazyGridState()
                // Four fixed columns. The same grid state drives both the grid and the scrollbar
                // drawn by drawVerticalScrollbar.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .drawVerticalScrollbar(state1, 4)
                        .fillMaxHeight(),
                    state = state1,
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Each cell is an 80 dp image clipped to rounded corners, and clicks on it
                    // give no ripple.
                    gridItems(uiGroups.value[page].stickers) { item ->
                        AsyncPhoto(
                            url = item.url,
                            modifier = Modifier
                                .size(80.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onStickerClick(item) },
                            contentScale = ContentScale.Inside,
                        )
                    }
                }
            }
        }
    }
}

/**
 * With every list empty, only the history page exists, so the preview shows the empty placeholder
 * and the history tab highlighted.
 */
@Composable
@PreviewLightDark
private fun ChatStickerPanelPreview() {
    MainTheme {
        ChatStickerPanel(
            modifier = Modifier,
            startPage = 0,
            stickerGroups = listOf(),
            stickers = listOf(),
            historyStickers = listOf(),
            onStickerClick = {},
        )
    }
}

/**
 * The background is applied before the padding, so a selected tab shows a 2 dp rounded frame
 * around its 32 dp icon. The clip after the size rounds the image itself, and the click handler
 * shows no ripple.
 */
@Composable
private fun StickerGroupItem(group: StickerGroup, selected: Boolean = false, onClick: () -> Unit) {
    AsyncPhoto(
        url = group.url,
        modifier = Modifier
            .background(
                if (selected) {
                    // Border colour from the custom theme marks the selected group.
                    LocalCustomColors.current.profileBubbleBorder
                } else {
                    // Unselected tabs draw no frame, but they keep the same 2 dp padding, so tab
                    // size does not change on selection.
                    Color.Transparent
                },
                RoundedCornerShape(8.dp)
            )
            .padding(2.dp)
            .size(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() },
        contentScale = ContentScale.FillBounds,
    )
}
