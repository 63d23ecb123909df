package ru.dalmenix.search2.presentation.ui

/**
 * Avatar display variants.
 */
enum class AvatarType {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal and compareTo results.
     */
    PROMO,
    SMALL,
    MEDIUM,
    SNIPPET,
}
