/*
 * Turns the numeric codes stored on a profile into display strings by using each code as an index
 * into an Android string array. Every array lookup goes through getOrNull and nullIfNil, so an
 * out-of-range index or an entry of "nil" gives no text, and the list builders drop it through
 * mapNotNull or listOfNotNull. Several attributes pick a male or female array by the profile's
 * gender and give nothing for any other gender. Many single values get a label and a colon in
 * front. updateLookingForText builds a separate sentence from the sought gender and age range.
 */
package ru.dalmenix.search2.core_ui.components.symp

import android.content.res.Resources
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.enums.Gender

fun ProfileData.ProfileInfo.getImportantList(resources: Resources): List<String> {
    val partnerProperties = resources.getStringArray(R.array.profile_info_partner_pri)
    // partnerPri!! throws if the list is null, and each element is used directly as an array
    // index. Code 0 is not filtered here, so entry 0 shows up unless it is "nil".
    return partnerPri!!.mapNotNull {
        partnerProperties.getOrNull(it)?.nullIfNil()
    }
}

fun ProfileData.ProfileInfo.getCharacterTraitList(resources: Resources): List<String> {
    // Zero codes are removed before lookup, so trait 0 never appears. characterInfo!! throws when
    // the list is null.
    return characterInfo!!
        .filter { it != 0 }
        .mapNotNull {
            // For a gender other than Male or Female every trait maps to null, so the result is an
            // empty list.
            when (this.gender) {
                Gender.Male -> {
                    val arr = resources.getStringArray(R.array.profile_info_character_info_male)
                    arr.getOrNull(it)?.nullIfNil()
                }
                Gender.Female -> {
                    val arr = resources.getStringArray(R.array.profile_info_character_info_female)
                    arr.getOrNull(it)?.nullIfNil()
                }
                else -> null
            }
        }
}

fun ProfileData.ProfileInfo.getSocial(resources: Resources): List<String> {
    // The housing text is shown bare, with no label, as are the support and finance texts below.
    val housing = resources.getStringArray(R.array.fenbefen_housing)
        .getOrNull(this.housing)?.nullIfNil()

    val support = when (this.gender) {
        Gender.Male -> {
            val array = resources.getStringArray(R.array.profile_info_support_male)
            array.getOrNull(this.support)?.nullIfNil()
        }
        Gender.Female -> {
            val array = resources.getStringArray(R.array.profile_info_support_female)
            array.getOrNull(this.support)?.nullIfNil()
        }
        else -> null
    }

    val finance = resources.getStringArray(R.array.profile_info_finance)
        .getOrNull(this.finance)?.nullIfNil()

    val transport = resources.getStringArray(R.array.profile_info_transport)
        .getOrNull(this.transport)?.nullIfNil()
        ?.let {
            // Only transport code 3 gets the label prefix. For example, code 3 with entry "X"
            // gives "<label>: X", while code 2 gives just its entry.
            when (this.transport) {
                3 -> "${resources.getString(R.string.fenbefen_profile_info_transport)}: $it"
                else -> it
            }
        }

    // Education, profession and activity are always shown with a label when an entry exists.
    val education = resources.getStringArray(R.array.profile_info_education)
        .getOrNull(this.education)?.nullIfNil()?.let {
            "${resources.getString(R.string.fenbefen_profile_info_education)}: $it"
        }

    val profession = resources.getStringArray(R.array.profile_info_profession)
        .getOrNull(this.profession)?.nullIfNil()?.let {
            "${resources.getString(R.string.fenbefen_profile_info_profession)}: $it"
        }

    val activity = resources.getStringArray(R.array.profile_info_activity)
        .getOrNull(this.activity)?.nullIfNil()?.let {
            "${resources.getString(R.string.fenbefen_profile_info_activity)}: $it"
        }

    // The output order is fixed. Missing items are skipped and leave no gap.
    return listOfNotNull(
        housing,
        support,
        finance,
        transport,
        education,
        profession,
        activity,
    )
}

fun ProfileData.ProfileInfo.getLifestyle(resources: Resources): List<String> {
    // A code of 0 is treated as unset and skipped before lookup, whatever array entry 0 holds. The
    // same holds for alcohol.
    val smoking = if (this.smoking != 0) {
        resources.getStringArray(R.array.fenbefen_smoking)
            .getOrNull(this.smoking)?.nullIfNil()
    } else null

    val alcohol = if (this.alcohol != 0) {
        resources.getStringArray(R.array.profile_info_alcohol)
            .getOrNull(this.alcohol)?.nullIfNil()
    } else null

    return listOfNotNull(
        smoking,
        alcohol,
    )
}

fun ProfileData.ProfileInfo.getMaritalStatus(resources: Resources): String? {
    // The elvis return makes the function return null, rather than a bare label, when the gender
    // is not Male or Female or the entry is missing or "nil".
    val status = when (gender) {
        Gender.Male -> {
            resources.getStringArray(R.array.profile_info_family_male)
                .getOrNull(this.family)?.nullIfNil()
        }
        Gender.Female -> {
            resources.getStringArray(R.array.profile_info_family_female)
                .getOrNull(this.family)?.nullIfNil()
        }
        else -> null
    } ?: return null
    return "${resources.getString(R.string.fenbefen_matrial_status)}: $status"
}

fun ProfileData.ProfileInfo.getRelationship(resources: Resources): String? {
    // A missing or "nil" entry returns null, so callers get either the full labelled line or
    // nothing.
    val relationship = resources.getStringArray(R.array.profile_info_relations)
        .getOrNull(this.relations)?.nullIfNil()
        ?: return null
    return "${resources.getString(R.string.fenbefen_relationship_status)}: $relationship"
}

fun ProfileData.ProfileInfo.getGoals(resources: Resources): List<String> {
    val goals = resources.getStringArray(R.array.profile_info_goals)
    // Unlike traits and interests, goal code 0 is not filtered out.
    return this.goals.mapNotNull { index ->
        goals.getOrNull(index)?.nullIfNil()
    }
}

fun ProfileData.ProfileInfo.getChildren(resources: Resources): String? {
    // Works like getRelationship: the result is either the labelled line or null.
    val children = resources.getStringArray(R.array.profile_info_children)
        .getOrNull(child)?.nullIfNil()
        ?: return null
    return "${resources.getString(R.string.fenbefen_profile_info_children)}: $children"
}

fun ProfileData.ProfileInfo.getType(resources: Resources): List<String> {
    // Height and weight are not array lookups. The raw Int is passed to a format string, and 0
    // means unset.
    val height: String? = if (this.height != 0) {
        "${resources.getString(R.string.fenbefen_profile_info_height)}: ${
            resources.getString(
                R.string.user_profile_character_block_height_fmt,
                this.height
            )
        }"
    } else null

    val weight: String? = if (this.weight != 0) {
        "${resources.getString(R.string.fenbefen_profile_info_weight)}: ${
            resources.getString(
                R.string.user_profile_character_block_weight_fmt,
                this.weight
            )
        }"
    } else null

    // Body, eyes and appearance skip code 0 and carry a label. An unknown index or a "nil" entry
    // drops the item.
    val body = if (this.body != 0) {
        resources.getStringArray(R.array.profile_info_body)
            .getOrNull(this.body)?.nullIfNil()
            ?.let { body ->
                "${resources.getString(R.string.fenbefen_profile_info_body)}: $body"
            }
    } else null

    val eyes: String? = if (this.eyes != 0) {
        resources.getStringArray(R.array.profile_info_eyes)
            .getOrNull(this.eyes)?.nullIfNil()
            ?.let { eyes ->
                "${resources.getString(R.string.fenbefen_profile_info_eyes)}: $eyes"
            }
    } else null

    val appearance: String? = if (this.appearance != 0) {
        resources.getStringArray(R.array.profile_info_appearance)
            .getOrNull(this.appearance)?.nullIfNil()
            ?.let { appearance ->
                "${resources.getString(R.string.fenbefen_profile_info_appearance)}: $appearance"
            }
    } else null

    return listOfNotNull(
        height,
        weight,
        body,
        eyes,
        appearance,
    )
}

fun ProfileData.ProfileInfo.getInterestsList(resources: Resources): List<String> {
    // interests!! throws when the list is null. Zero codes are dropped, and the array is read once
    // per remaining index.
    return this.interests!!.filter { it != 0 }.mapNotNull { index ->
        resources.getStringArray(R.array.profile_info_interests)
            .getOrNull(index)?.nullIfNil()
    }
}

fun ProfileData.ProfileInfo.getLifePriorityList(resources: Resources): List<String> {
    // Follows the same pattern as getInterestsList, using the life array.
    return this.life!!.filter { it != 0 }.mapNotNull { index ->
        resources.getStringArray(R.array.profile_info_life)
            .getOrNull(index)?.nullIfNil()
    }
}

/**
 * "nil" is the marker that resource arrays use for entries that have no display text. The match is
 * exact and case-sensitive.
 */
fun String.nullIfNil(): String? {
    return if (this == "nil") null else this
}

internal fun ProfileData.ProfileInfo.updateLookingForText(resource: Resources): String {
    // Maps a gender to the age threshold held in integer resources, with Unknown mapped to 0.
    val genderIndependence = { gender: Gender ->
        when (gender) {
            Gender.Male -> resource.getInteger(R.integer.gender_male_old_age)
            Gender.Female -> resource.getInteger(R.integer.gender_female_old_age)
            Gender.Unknown -> 0
        }
    }

    val maleAge = genderIndependence(Gender.Male)
    val femaleAge = genderIndependence(Gender.Female)

    val lookingForTextBuilder = StringBuilder()
    // Chooses the "old" wording when the starting age is at or above the threshold. For example,
    // with a threshold of 40, a start of 45 picks the _old string and a start of 0 picks the plain
    // one.
    val mainTextLooking = when(this.lookForGender) {
        Gender.Unknown -> resource.getString(R.string.user_profile_character_block_look_for_friends)
        Gender.Male -> {
            if (this.lookForAgeStart < maleAge)
                resource.getString(R.string.user_profile_character_block_look_for_male)
            else
                resource.getString(R.string.user_profile_character_block_look_for_male_old)
        }
        Gender.Female -> {
            if (this.lookForAgeStart < femaleAge)
                resource.getString(R.string.user_profile_character_block_look_for_female)
            else
                resource.getString(R.string.user_profile_character_block_look_for_female_old)
        }
    }
    lookingForTextBuilder.append(mainTextLooking)

    val ageText = when {
        // Both bounds being 0 means there is no range. A single 0 is replaced by the AgeGroup
        // bound. For example, start 0 and stop 30 give getMin() to 30, and 25 to 25 uses the
        // single-age string with 25.
        this.lookForAgeStart == 0 && this.lookForAgeStop == 0 -> ""
        else -> {
            val startAge: Int = if (lookForAgeStart == 0) AgeGroup.getMin() else lookForAgeStart
            val finishAge: Int = if (lookForAgeStop == 0) AgeGroup.getMax() else lookForAgeStop
            if (startAge != finishAge)
                resource.getString(R.string.user_profile_character_block_look_for_age, startAge, finishAge)
            else
                resource.getString(R.string.user_profile_character_block_look_for_age_eq, startAge)
        }
    }
    // A space is added whenever a gender is set or an age range exists. A known gender with no
    // range therefore ends in that space, and Unknown with no range adds nothing.
    if (this.lookForGender != Gender.Unknown || ageText.isNotEmpty()) {
        // add space between gender and age
        lookingForTextBuilder.append(" ")
    }
    lookingForTextBuilder.append(ageText)

    return lookingForTextBuilder.toString()
}
