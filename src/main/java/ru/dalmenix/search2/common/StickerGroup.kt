package ru.dalmenix.search2.common

/**
 * Mutating a field changes equals and hashCode, so hashed lookups fail.
 */
data class StickerGroup(
        var id: Long,
        var name: String,
        var available: Boolean,
        var url: String
)
