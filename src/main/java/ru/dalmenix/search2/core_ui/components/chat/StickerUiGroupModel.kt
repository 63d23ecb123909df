/*
 * Models a chat sticker tab as either a stored sticker group or the history list, so callers read
 * one id and one sticker list from both.
 */
package ru.dalmenix.search2.core_ui.components.chat

import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

sealed interface StickerUiGroupModel {
    // History has no sticker group of its own, so it reports -1
    val id: Long
        get() = when (this) {
            is Group -> group.id
            is History -> -1L
        }
    /**
     * Each variant supplies this list through its constructor property.
     */
    val stickers: List<StickerData>

    data class Group(
        val group: StickerGroup,
        override val stickers: List<StickerData>
    ) : StickerUiGroupModel

    data class History(override val stickers: List<StickerData>) : StickerUiGroupModel
}
