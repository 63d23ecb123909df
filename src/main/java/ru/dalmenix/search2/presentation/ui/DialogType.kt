package ru.dalmenix.search2.presentation.ui

/**
 * Dialog appearance variants.
 */
enum class DialogType {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal and compareTo results.
     */
    PRIMARY,
    DANGER,
}
