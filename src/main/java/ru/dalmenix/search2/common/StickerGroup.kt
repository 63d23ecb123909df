package ru.dalmenix.search2.common

import ru.dalmenix.client.commands.stickers.GetStickersCommand

/**
 * Mutating a field changes equals and hashCode, so hashed lookups fail.
 */
data class StickerGroup(
        var id: Long,
        var name: String,
        var available: Boolean,
        var url: String
) {
    /** A group of the list, with the preview image URL the sticker list gives it. */
    constructor(id: Long, name: String, available: Boolean) : this(id, name, available, GetStickersCommand.StickersGroupData().also { it.id = id }.previewUrl)
}
