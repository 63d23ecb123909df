/*
 * Adds one row of stickers to a lazy grid. It is itself a LazyGridScope lambda, so it can be
 * passed wherever grid content is expected, and it reads the sticker list from state each time it
 * runs.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.common.StickerData

class StickerGridItems(
    private val rowIndex: Int,
    private val onStickerClick: (StickerData) -> Unit,
    private val stickersState: MutableState<List<StickerItem>>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // rowIndex must be a valid index into the current list, or this lookup throws.
        val stickers = stickersState.value[rowIndex].stickers
        lazyGridScope.items(
            stickers.size,
            key = null,
            contentType = ListIndexCheck(stickers),
            itemContent = StickerThumbnailContent(stickers, onStickerClick)
        )
    }
}
