/*
 * Closed set of badge kinds. Only the zodiac kind carries data, its sign, which also selects its
 * icon.
 */
package ru.dalmenix.search2.core_ui.components.symp.badge

import ru.dalmenix.search2.data.enums.Zodiac

sealed interface BadgeType {
    data class ZodiacSign(val type: Zodiac) : BadgeType
    data object Profession : BadgeType
    data object Height : BadgeType
    data object Alcohol : BadgeType
    data object Smoking : BadgeType
    data object Interest : BadgeType
    data object Character : BadgeType
    data object Housing : BadgeType
    data object Transport : BadgeType
}
