package ru.dalmenix.search2.common

/**
 * Equality uses mutable fields; changing one breaks lookups in hash collections.
 */
data class StickerData(
        var id: Long,
        var groupId: Long,
        var url: String
)
