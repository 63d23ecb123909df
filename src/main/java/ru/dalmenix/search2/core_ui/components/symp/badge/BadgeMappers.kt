/*
 * Turns a profile's numeric info fields into an ordered list of text badges, looking each label up
 * in string arrays from the given Resources. getBadges builds one nullable badge per field, drops
 * fields whose value is filtered out or whose index has no entry, and then joins the rest.
 * getZodiacName supplies the zodiac text, and getIconId picks an optional drawable from the
 * BadgeType alone.
 */
package ru.dalmenix.search2.core_ui.components.symp.badge

import android.content.res.Resources
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.symp.getCharacterTraitList
import ru.dalmenix.search2.core_ui.components.symp.nullIfNil
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.Zodiac

fun ProfileData.ProfileInfo.getBadges(
    resources: Resources,
): List<BadgeModel> {
    // Only male profiles get a zodiac badge, even when the sign is Zodiac.Unknown; the first
    // character of the name is uppercased.
    val zodiac = BadgeModel(
        type = BadgeType.ZodiacSign(type = zodiac),
        text = getZodiacName(resources, zodiac).replaceFirstChar { char -> char.uppercase() },
    ).takeIf { gender == Gender.Male }
    // The profession code is used directly as an index: getOrNull gives null for an out-of-range
    // code, and a null from nullIfNil also drops the badge.
    val profession = resources.getStringArray(R.array.profile_info_profession)
        .getOrNull(profession)
        ?.nullIfNil()?.let { title ->
            BadgeModel(
                type = BadgeType.Profession,
                text = title,
            )
        }
    // A height of 0 is treated as unset and gives no badge.
    val height = height.takeIf { it != 0 }
        ?.let { resources.getString(R.string.user_profile_character_block_height_fmt, it) }
        ?.let { title ->
            BadgeModel(
                type = BadgeType.Height,
                text = title,
            )
        }
    // Only the value 1 passes, so only entry 1 of the alcohol array can ever show; for example,
    // alcohol = 2 gives no badge. Smoking below follows the same rule.
    val alcohol = alcohol.takeIf { it == 1 }
        ?.let { resources.getStringArray(R.array.profile_info_alcohol).getOrNull(this.alcohol) }
        ?.nullIfNil()?.let { title ->
            BadgeModel(
                type = BadgeType.Alcohol,
                text = title,
            )
        }
    val smoking = smoking.takeIf { it == 1 }
        ?.let { resources.getStringArray(R.array.profile_info_smoking).getOrNull(this.smoking) }
        ?.nullIfNil()?.let { title ->
            BadgeModel(
                type = BadgeType.Smoking,
                text = title,
            )
        }
    // A null list gives no interest badges, and zero ids are removed first. An id with no array
    // entry, or with a null from nullIfNil, is skipped through the labelled return while the rest
    // are kept: for [0, 3, 99] with a 10-entry array, at most id 3 becomes a badge.
    val interests = interests?.filterNot { it == 0 }
        ?.map { resources.getStringArray(R.array.profile_info_interests).getOrNull(it)?.nullIfNil() }
        ?.mapNotNull { title ->
            BadgeModel(
                type = BadgeType.Interest,
                text = title ?: return@mapNotNull null,
            )
        }
    val message = getCharacterTraitList(resources)
        .map { title ->
            BadgeModel(
                type = BadgeType.Character,
                text = title,
            )
        }
    val housing = housing.takeIf { it in listOf(1, 2) }
        ?.let { resources.getStringArray(R.array.profile_info_housing).getOrNull(this.housing) }
        ?.nullIfNil()?.let { title ->
            BadgeModel(
                type = BadgeType.Housing,
                text = title,
            )
        }
    // This filter is the reverse of the one for housing: every code except 0 and 3 passes, so an
    // unknown large code reaches getOrNull and is dropped there.
    val transport = transport.takeIf { it !in listOf(0, 3) }
        ?.let { resources.getStringArray(R.array.profile_info_transport).getOrNull(this.transport) }
        ?.nullIfNil()?.let { title ->
            BadgeModel(
                type = BadgeType.Transport,
                text = title,
            )
        }

    // Sets the display order: zodiac, profession, height, alcohol, smoking, interests, character
    // traits, housing, transport.
    return listOfNotNull(zodiac, profession, height, alcohol, smoking) +
            (interests ?: emptyList()) +
            (message) +
            listOfNotNull(housing, transport)
}

/**
 * Character and Interest badges have no icon, and neither does an unknown zodiac sign.
 */
fun getIconId(badgeType: BadgeType): Int? = when (badgeType) {
    is BadgeType.Alcohol -> R.drawable.ic_badge_alcohol
    is BadgeType.Character -> null
    is BadgeType.Height -> R.drawable.ic_badge_height
    is BadgeType.Housing -> R.drawable.ic_badge_housing
    is BadgeType.Interest -> null
    is BadgeType.Profession -> R.drawable.ic_badge_profession
    is BadgeType.Smoking -> R.drawable.ic_badge_smoking
    is BadgeType.Transport -> R.drawable.ic_badge_transport
    is BadgeType.ZodiacSign -> when (badgeType.type) {
        Zodiac.Aquarius -> R.drawable.ic_zodiac_vodoley
        Zodiac.Fish -> R.drawable.ic_zodiac_fish
        Zodiac.Aries -> R.drawable.ic_zodiac_oven
        Zodiac.Taurus -> R.drawable.ic_zodiac_telets
        Zodiac.Gemini -> R.drawable.ic_zodiac_bliznetsi
        Zodiac.Cancer -> R.drawable.ic_zodiac_rak
        Zodiac.Leo -> R.drawable.ic_zodiac_lion
        Zodiac.Virgo -> R.drawable.ic_zodiac_deva
        Zodiac.Balance -> R.drawable.ic_zodiac_vesi
        Zodiac.Scorpio -> R.drawable.ic_zodiac_scorpion
        Zodiac.Sagittarus -> R.drawable.ic_zodiac_strelets
        Zodiac.Capricorn -> R.drawable.ic_zodiac_kozerog
        Zodiac.Unknown -> null
    }
}

/**
 * The array is indexed directly, so it must hold at least 13 entries: 0 for Unknown, then
 * Capricorn at 1 through Sagittarus at 12. A shorter array throws.
 */
fun getZodiacName(resources: Resources, zodiac: Zodiac): String =
    resources.getStringArray(R.array.profile_info_zodiac)
        .let { zodiacNames ->
            when (zodiac) {
                Zodiac.Capricorn -> zodiacNames[1]
                Zodiac.Aquarius -> zodiacNames[2]
                Zodiac.Fish -> zodiacNames[3]
                Zodiac.Aries -> zodiacNames[4]
                Zodiac.Taurus -> zodiacNames[5]
                Zodiac.Gemini -> zodiacNames[6]
                Zodiac.Cancer -> zodiacNames[7]
                Zodiac.Leo -> zodiacNames[8]
                Zodiac.Virgo -> zodiacNames[9]
                Zodiac.Balance -> zodiacNames[10]
                Zodiac.Scorpio -> zodiacNames[11]
                Zodiac.Sagittarus -> zodiacNames[12]
                Zodiac.Unknown -> zodiacNames[0]
            }
        }
