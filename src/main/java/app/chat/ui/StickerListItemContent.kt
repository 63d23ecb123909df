/*
 * Renders one tab of the sticker row: either a group tab showing the group's image, or the history
 * tab as an icon with a label. Both kinds read pagerState.currentPage to mark themselves selected,
 * so they recompose as the pager moves. When tapped, both scroll the pager with an animation
 * launched on the panel's coroutine scope.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose2.IconWord
import app.theme.LocalThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mint.dating.R

@Composable
fun LazyItemScope.StickerListItemContent(
    item: StickerItem,
    items: State<List<StickerItem>>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
) {
    when (item) {
        is StickerItem.Group -> {
            val group = item.group
            // A group tab is selected when it equals the item on the current page.
            val selected = item == items.value[pagerState.currentPage]
            StickerGroupItem(
                group = group,
                selected = selected,
                onClick = {
                    coroutineScope.launch {
                        // The target page is found by equality in the list as it stands at tap
                        // time, so it still points to the right page after the list is rebuilt.
                        pagerState.animateScrollToPage(items.value.indexOf(item))
                    }
                },
            )
        }
        is StickerItem.History -> {
            val model = painterResource(R.drawable.ic_history_22)
            IconWord(
                painter = model,
                word = stringResource(R.string.stickers_history),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    coroutineScope.launch {
                        // History is always the first item, so its page is 0.
                        pagerState.animateScrollToPage(0)
                    }
                },
                tint = if (pagerState.currentPage == 0) LocalThemeColors.current.selectedIconTint else Color.Unspecified,
            )
        }
    }
}
