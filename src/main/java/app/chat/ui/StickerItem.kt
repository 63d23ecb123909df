/*
 * Models an entry in the sticker panel: either a sticker group or the history list, and each
 * exposes its stickers.
 */
package app.chat.ui

import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

sealed interface StickerItem {
    /**
     * History has no group behind it, so it always reports -1 as its id.
     */
    val id: Long
        get() = when (this) {
            is Group -> group.id
            is History -> -1L
        }

    val stickers: List<StickerData>

    data class Group(
        val group: StickerGroup,
        override val stickers: ArrayList<StickerData>
    ) : StickerItem

    data class History(override val stickers: List<StickerData>) : StickerItem
}
