package ru.dalmenix.search2.common

import ru.dalmenix.client.commands.stickers.GetStickersCommand

/**
 * Equality uses mutable fields; changing one breaks lookups in hash collections.
 */
data class StickerData(
        var id: Long,
        var groupId: Long,
        var url: String
) {
    /** A sticker of the list, with the image URL the sticker list gives it. */
    constructor(id: Long, groupId: Long) : this(id, groupId, GetStickersCommand.StickersGroupData().getStickerUrl(groupId, id))
}
