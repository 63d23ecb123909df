/*
 * Builds a sticker picker: a row of tabs above a horizontal pager whose pages are grids of
 * stickers. The tab list holds history first, then one entry per group carrying the stickers whose
 * groupId matches it. The tab row and the pager both index into that one list, so a tab's index
 * equals its page index. Tapping a tab scrolls the pager. Page changes are picked up by a separate
 * effect, which reports the page and scrolls the tab row so the current tab stays in view.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.photo.AsyncPhoto
import app.theme.LocalThemeColors
import app.theme.LocalAppColors
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

@Composable
fun ChatStickerPanel(
    modifier: Modifier,
    selectedGroupIndex: Int,
    stickerGroups: List<StickerGroup>,
    stickers: List<StickerData>,
    historyStickers: List<StickerData>,
    onStickerClick: (StickerData) -> Unit,
    onScrolledToGroup: (Int) -> Unit = {}
) {
    // The history tab always comes first, followed by one tab per sticker group
    val items = remember(historyStickers, stickerGroups, stickers) {
        // Rebuilt only when one of the three inputs changes. A sticker whose groupId matches no
        // group appears on no page, and a group with no stickers still gets an empty page. For
        // groups A and B the list is [History, A, B], so A is on page 1.
        mutableStateOf(
            listOf<StickerItem>(StickerItem.History(historyStickers)) +
                stickerGroups.map { group -> StickerItem.Group(group, ArrayList(stickers.filter { it.groupId == group.id })) }
        )
    }

    val coroutineScope = rememberCoroutineScope()

    // A positive index opens that page, where page 1 is the first group; zero or less opens
    // history.
    val initialPage = if (selectedGroupIndex > 0) selectedGroupIndex else 0
    // The page count is read from the current list on each call, so it follows a rebuilt list.
    // initialPage is only used when the state is first created, so a later change to
    // selectedGroupIndex does not move the pager.
    val pagerState = rememberPagerState(initialPage) { items.value.size }
    val rowState = rememberLazyListState()
    // Indices of the tabs now laid out in the row, recomputed as the row's layout changes. The
    // collector uses them to tell whether the current tab is off screen or sitting at an edge.
    val visibleItemIndices = remember {
        derivedStateOf { rowState.layoutInfo.visibleItemsInfo.map { it.index } }
    }

    // Keyed only on pagerState; the running collector always calls the latest onScrolledToGroup.
    val currentOnScrolledToGroup = rememberUpdatedState(onScrolledToGroup)
    // Collects page changes for as long as the panel is composed; it restarts only if a different
    // pager state is passed in.
    LaunchedEffect(pagerState) {
        chatStickerPanelEffect(pagerState, { currentOnScrolledToGroup.value(it) }, rowState, visibleItemIndices)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.primaryBackground)
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.primaryBackground,
            thickness = 1.dp,
        )
        LazyRow(
            modifier = Modifier.background(LocalAppColors.current.secondaryBackground),
            state = rowState,
            contentPadding = PaddingValues(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keys come from each item's hashCode, so every tab in the list must hash differently
            // for the row to accept them.
            items(items.value, key = { it.hashCode() }) { item ->
                StickerListItemContent(item, items, pagerState, coroutineScope)
            }
        }
        // Page n shows the stickers of items.value[n], so page 0 is always history.
        HorizontalPager(state = pagerState) { page ->
            val pageStickers = when (val item = items.value[page]) {
                is StickerItem.History -> item.stickers
                is StickerItem.Group -> item.stickers
            }
            // Fits as many columns as allow each one at least 80dp of width; the thumbnails are
            // drawn at 80dp to match.
            LazyVerticalGrid(columns = GridCells.Adaptive(80.dp)) {
                items(pageStickers) { data ->
                    StickerThumbnailContent(data, onStickerClick)
                }
            }
        }
    }
}

/**
 * Draws one group's tab icon. The background is applied before padding and size, so a selected tab
 * shows its highlight as a 2dp rounded band around the 32dp image, and the clip rounds only the
 * image. Taps call onClick with no ripple.
 */
@Composable
fun StickerGroupItem(
    group: StickerGroup,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val url = group.url
    val background = if (selected) LocalThemeColors.current.selectedBackground else Color.Transparent
    val shape = RoundedCornerShape(8.dp)
    val modifier = Modifier
        .background(background, shape)
        .padding(2.dp)
        .size(32.dp)
        .clip(shape)
    AsyncPhoto(
        url = url,
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { onClick() },
        crossfade = false,
        contentScale = ContentScale.FillBounds,
    )
}
