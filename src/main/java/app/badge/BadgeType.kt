/*
 * Lists the badge kinds that choose an icon; only the zodiac kind carries data, the sign whose
 * icon it shows.
 */
package app.badge

import ru.dalmenix.search2.data.enums.Zodiac

sealed interface BadgeType{
    data class ZodiacSign(val type: Zodiac): BadgeType
    data object Height: BadgeType
    data object Alcohol: BadgeType
    data object Smoking: BadgeType
    data object Transport: BadgeType
    data object Housing: BadgeType
    data object Profession: BadgeType
    data object Interest: BadgeType
}
