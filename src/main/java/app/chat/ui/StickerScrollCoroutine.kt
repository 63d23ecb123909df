package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls the sticker list to the position of [sticker] within [stickers].
 */
suspend fun StickerScrollCoroutine(
    listState: LazyListState,
    sticker: StickerState.Entry,
    stickers: MutableState<List<StickerState>>,
) {
    // Uses equals, so the first equal entry in the list sets the scroll target.
    val index = stickers.value.indexOf(sticker)
    listState.animateScrollToItem(index)
}
