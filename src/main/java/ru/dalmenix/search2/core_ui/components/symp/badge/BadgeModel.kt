/*
 * Pairs a badge's kind with the text shown for it.
 */
package ru.dalmenix.search2.core_ui.components.symp.badge

data class BadgeModel(
    val type: BadgeType,
    val text: String,
)
