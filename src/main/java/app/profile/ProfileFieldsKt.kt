/*
 * Turns a ProfileInfoVO into display rows and label lists for a profile screen. Each build
 * function maps stored integer codes to text by indexing string-array resources through
 * getArrayString, which gives null for codes outside the array. The results are wrapped in
 * ProfileFieldItem with a title and a width. Edit actions are attached through createEditAction
 * only when the owner flag is set, so viewers of another profile get rows without them.
 * toProfileFormData produces the ProfileInfoVO from ProfileData.ProfileInfo, and formatFieldText
 * and joinNonBlank turn rows and labels into single strings.
 */
package app.profile

import android.content.res.Resources
import app.form.ProfileFieldType
import app.util.nilToNull
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.enums.Gender

/**
 * Builds six rows in fixed order: relations, family type, children, activity, profession and
 * education. A row's value is null when its code has no entry in the matching array, and each row
 * gets its edit action from createEditAction with its own field type.
 */
fun ProfileInfoVO.buildPersonalFields(
    resources: Resources,
    onEdit: (ProfileFieldType) -> Unit
): List<ProfileFieldItem> {
    val family = this.family
    val familyType = resources.getString(R.string.edit_profile_info_family)
    // Family wording has a separate array for each gender. Any gender other than Male or Female
    // leaves the family value null, but the row itself is still listed.
    val familyValue = when (gender) {
        Gender.Male -> {
            getArrayString(resources, R.array.profile_info_family_male, family)
        }
        Gender.Female -> {
            getArrayString(resources, R.array.profile_info_family_female, family)
        }
        else -> {
            null
        }
    }
    return listOf(
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_relations, relations),
            title = resources.getString(R.string.edit_profile_info_relations),
            typeAbsoluteWidth = 72f / 900f,
            editAction = createEditAction(this, ProfileFieldType.FamilyRelations, onEdit)
        ),
        ProfileFieldItem(
            value = familyValue,
            title = familyType,
            typeAbsoluteWidth = 72f / 900f,
            editAction = createEditAction(this, ProfileFieldType.FamilyType, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_children, child),
            title = resources.getString(R.string.edit_profile_info_children),
            typeAbsoluteWidth = 0.07f,
            editAction = createEditAction(this, ProfileFieldType.FamilyChildren, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_activity, activity),
            title = resources.getString(R.string.edit_profile_info_activity_hint),
            typeAbsoluteWidth = 9f / 900f,
            editAction = createEditAction(this, ProfileFieldType.Occupation, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_profession, profession),
            title = resources.getString(R.string.edit_profile_info_profession_hint),
            typeAbsoluteWidth = 0.04f,
            editAction = createEditAction(this, ProfileFieldType.Career, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_education, education),
            title = resources.getString(R.string.edit_profile_info_education_hint),
            typeAbsoluteWidth = 0.02f,
            editAction = createEditAction(this, ProfileFieldType.Education, onEdit)
        )
    )
}

/**
 * Builds the smoking and alcohol rows, each resolved from its own array and carrying an owner-only
 * edit action.
 */
fun ProfileInfoVO.buildLifestyleFields(
    resources: Resources,
    onEdit: (ProfileFieldType) -> Unit
): List<ProfileFieldItem> {
    return listOf(
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_smoking, smoking),
            title = resources.getString(R.string.edit_profile_info_smoking_hint),
            typeAbsoluteWidth = 0.006f,
            editAction = createEditAction(this, ProfileFieldType.LifestyleSmoking, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_alcohol, alcohol),
            title = resources.getString(R.string.edit_profile_info_alcohol_hint),
            typeAbsoluteWidth = 0.004f,
            editAction = createEditAction(this, ProfileFieldType.LifestyleAlcohol, onEdit)
        )
    )
}

/**
 * Builds the housing, support, finance and transport rows in that order, following the same
 * pattern as the personal rows.
 */
fun ProfileInfoVO.buildSocialFields(
    resources: Resources,
    onEdit: (ProfileFieldType) -> Unit
): List<ProfileFieldItem> {
    val support = this.support
    val supportType = resources.getString(R.string.edit_profile_info_support_hint)
    // Support text is gender-specific like the family value: Male and Female each pick their own
    // array, and any other gender gives a null value.
    val supportValue = when (gender) {
        Gender.Male -> {
            getArrayString(resources, R.array.profile_info_support_male, support)
        }
        Gender.Female -> {
            getArrayString(resources, R.array.profile_info_support_female, support)
        }
        else -> {
            null
        }
    }
    return listOf(
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_housing, housing),
            title = resources.getString(R.string.edit_profile_info_housing_hint),
            typeAbsoluteWidth = 0.015f,
            editAction = createEditAction(this, ProfileFieldType.SocialHousing, onEdit)
        ),
        ProfileFieldItem(
            value = supportValue,
            title = supportType,
            typeAbsoluteWidth = 0.005f,
            editAction = createEditAction(this, ProfileFieldType.SocialSupport, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_finance, finance),
            title = resources.getString(R.string.edit_profile_info_finance_hint),
            typeAbsoluteWidth = 0.015f,
            editAction = createEditAction(this, ProfileFieldType.SocialFinance, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_transport, transport),
            title = resources.getString(R.string.edit_profile_info_transport_hint),
            typeAbsoluteWidth = 0.005f,
            editAction = createEditAction(this, ProfileFieldType.SocialTransport, onEdit)
        )
    )
}

fun ProfileInfoVO.buildAppearanceFields(
    resources: Resources,
    onEdit: (ProfileFieldType) -> Unit
): List<ProfileFieldItem> {
    // Height and weight are shown only when positive. A value of 0 or below becomes null, so
    // height 0 gives a row with no value, while height 180 becomes "180". The height, weight and
    // body rows all open the same AppearanceBody editor.
    return listOf(
        ProfileFieldItem(
            value = height
                .takeIf { it > 0 }
                ?.toString(),
            title = resources.getString(R.string.fenbefen_profile_info_height),
            typeAbsoluteWidth = 18f / 900f,
            editAction = createEditAction(this, ProfileFieldType.AppearanceBody, onEdit)
        ),
        ProfileFieldItem(
            value = weight
                .takeIf { it > 0 }
                ?.toString(),
            title = resources.getString(R.string.fenbefen_profile_info_weight),
            typeAbsoluteWidth = 9f / 900f,
            editAction = createEditAction(this, ProfileFieldType.AppearanceBody, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_body, body),
            title = resources.getString(R.string.fenbefen_profile_info_body),
            typeAbsoluteWidth = 9f / 900f,
            editAction = createEditAction(this, ProfileFieldType.AppearanceBody, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_eyes, eyes),
            title = resources.getString(R.string.fenbefen_profile_info_eyes),
            typeAbsoluteWidth = 4.5f / 900f,
            editAction = createEditAction(this, ProfileFieldType.AppearanceEyes, onEdit)
        ),
        ProfileFieldItem(
            value = getArrayString(resources, R.array.profile_info_appearance, appearance),
            title = resources.getString(R.string.fenbefen_profile_info_appearance),
            typeAbsoluteWidth = 0.005f,
            editAction = createEditAction(this, ProfileFieldType.AppearanceType, onEdit)
        )
    )
}

/**
 * Returns an edit action bound to the given field type and callback only when the profile is
 * owned. For any other profile it returns null, which is how every build function here leaves its
 * rows without an edit action.
 */
fun createEditAction(
    profile: ProfileInfoVO,
    type: ProfileFieldType,
    onEdit: (ProfileFieldType) -> Unit
): FieldEditAction? {
    return if (profile.owner) {
        FieldEditAction(onEdit, type)
    } else {
        null
    }
}

/**
 * Builds the single "looking for" row. The title describes the wanted gender, the value describes
 * the age range, and ownerHint is always set from the age hint string.
 */
fun ProfileInfoVO.buildLookForField(resources: Resources, isShort: Boolean): ProfileFieldItem {
    val lookFor = lookForGender
    val start = lookForAgeStart
    val stop = lookForAgeStop

    // These integer resources are the start-age thresholds at which the title switches to the
    // "old" string variants.
    val maleAge = resources.getInteger(R.integer.gender_male_old_age)
    val femaleAge = resources.getInteger(R.integer.gender_female_old_age)
    val ageMin = AgeGroup.getMin()
    val ageMax = AgeGroup.getMax()
    // A stored bound of 0 means unset and is replaced with the AgeGroup limit for display. start
    // and stop keep their raw values for the checks below.
    val from = if (start == 0) ageMin else start
    val to = if (stop == 0) ageMax else stop

    // This when has no else branch, so it must cover every Gender value. Unknown gets the friends
    // wording whatever the ages are, and isShort only swaps each string for its short variant.
    val characterText = when (lookFor) {
        Gender.Unknown -> {
            resources.getString(
                if (isShort) R.string.user_profile_character_block_look_for_friends_short
                else R.string.user_profile_character_block_look_for_friends
            )
        }
        Gender.Male -> {
            // The threshold is tested against the raw start, not the defaulted from. An unset
            // start of 0 therefore falls below any positive threshold and gets the regular
            // wording.
            if (start < maleAge) {
                resources.getString(
                    if (isShort) R.string.user_profile_character_block_look_for_male_short
                    else R.string.user_profile_character_block_look_for_male
                )
            } else {
                resources.getString(
                    if (isShort) R.string.user_profile_character_block_look_for_male_old_short
                    else R.string.user_profile_character_block_look_for_male_old
                )
            }
        }
        Gender.Female -> {
            if (start < femaleAge) {
                resources.getString(
                    if (isShort) R.string.user_profile_character_block_look_for_female_short
                    else R.string.user_profile_character_block_look_for_female
                )
            } else {
                resources.getString(
                    if (isShort) R.string.user_profile_character_block_look_for_female_old_short
                    else R.string.user_profile_character_block_look_for_female_old
                )
            }
        }
    }

    val ownerHint = resources.getString(R.string.user_profile_character_block_look_for_age_hint)
    val isOwner = owner

    // Because && binds tighter than ||, the value is null in three cases. The first is a non-owner
    // viewing a profile whose wanted gender is Unknown. The second is an owner whose defaulted
    // range equals the full AgeGroup range. The third is when both bounds are unset. Example: an
    // owner with start 0 and stop equal to ageMax gets no age text, while a non-owner with start 0
    // and stop 30 sees a range from ageMin to 30.
    val ageText = if (!isOwner && lookFor == Gender.Unknown || isOwner && from == ageMin && to == ageMax || start == 0 && stop == 0) {
        null
    } else {
        // Different bounds use a two-number format, which is the short one for the owner. Equal
        // bounds, such as start 25 and stop 25, collapse to the single-age string with 25.
        if (from != to) {
            resources.getString(
                if (isOwner) R.string.user_profile_character_block_look_for_age_short
                else R.string.user_profile_character_block_look_for_age,
                from,
                to
            )
        } else {
            resources.getString(R.string.user_profile_character_block_look_for_age_eq, from)
        }
    }

    // Unlike the other rows, this one is built without an edit action.
    return ProfileFieldItem(
        value = ageText,
        title = characterText,
        typeAbsoluteWidth = 72f / 900f,
        ownerHint = ownerHint
    )
}

/**
 * Codes with no entry in the interests array are dropped. The remaining labels are sorted in
 * natural String order rather than kept in input order.
 */
fun ProfileInfoVO.buildInterestLabels(resources: Resources): List<String> {
    return interests
        .mapNotNull { getArrayString(resources, R.array.profile_info_interests, it) }
        .sorted()
}

/**
 * Keeps the input order and returns a mutable ArrayList; codes missing from the life array are
 * skipped.
 */
fun ProfileInfoVO.buildLifeLabels(resources: Resources): ArrayList<String> {
    return life
        .mapNotNullTo(ArrayList()) { getArrayString(resources, R.array.profile_info_life, it) }
}

/**
 * Character labels depend on gender. For any gender other than Male or Female every code maps to
 * null, so the result is an empty list. Otherwise the labels are sorted like the interest labels.
 */
fun ProfileInfoVO.buildCharacterLabels(resources: Resources): List<String> {
    return characterInfo
        .mapNotNull {
            when (gender) {
                Gender.Male -> getArrayString(resources, R.array.profile_info_character_info_male, it)
                Gender.Female -> getArrayString(resources, R.array.profile_info_character_info_female, it)
                else -> null
            }
        }
        .sorted()
}

/**
 * Same pattern as buildLifeLabels but using the goals array; output order follows the goals list.
 */
fun ProfileInfoVO.buildGoalLabels(resources: Resources): ArrayList<String> {
    return goals
        .mapNotNullTo(ArrayList()) { getArrayString(resources, R.array.profile_info_goals, it) }
}

/**
 * Same pattern using the partner priority array: unmatched codes are dropped and input order is
 * kept.
 */
fun ProfileInfoVO.buildPartnerPriorityLabels(resources: Resources): ArrayList<String> {
    return partnerPri
        .mapNotNullTo(ArrayList()) { getArrayString(resources, R.array.profile_info_partner_pri, it) }
}

/**
 * Copies each ProfileData.ProfileInfo field into ProfileInfoVO one for one. The borrowed argument
 * becomes owner, which controls edit actions and the age-text rules above.
 */
fun ProfileData.ProfileInfo.toProfileFormData(borrowed: Boolean) = ProfileInfoVO(
    owner = borrowed,
    photosAvailableCount = photosAvailableCount,
    gender = gender,
    lookForGender = lookForGender,
    lookForAgeStart = lookForAgeStart,
    lookForAgeStop = lookForAgeStop,
    body = body,
    height = height,
    weight = weight,
    eyes = eyes,
    appearance = appearance,
    goals = goals,
    partnerPri = partnerPri,
    family = family,
    relations = relations,
    child = child,
    housing = housing,
    support = support,
    finance = finance,
    transport = transport,
    education = education,
    life = life,
    characterInfo = characterInfo,
    interests = interests,
    smoking = smoking,
    alcohol = alcohol,
    activity = activity,
    profession = profession,
    about = about
)

/**
 * Returns null when the value is null, empty or whitespace. Otherwise it prefixes the title and ":
 * " when a title exists. Example: title "Height" with value "180" gives "Height: 180", and a null
 * title gives just "180".
 */
fun formatFieldText(field: ProfileFieldItem): String? {
    return field.value?.takeIf { it.isNotBlank() }?.let { value ->
        val label = field.title?.plus(": ").orEmpty()
        label + value
    }
}

/**
 * Joins the labels with ", ". An empty list produces an empty string, which becomes null.
 */
fun joinNonBlank(list: List<String>): String? {
    return list
        .joinToString(separator = ", ")
        .takeIf { it.isNotBlank() }
}

/**
 * Uses the code as an index into the string array. getOrNull returns null instead of throwing for
 * a negative or too-large position, for example position 5 in a three-item array. Any text found
 * is then passed through nilToNull.
 */
fun getArrayString(resources: Resources, array: Int, position: Int): String? = resources
    .getStringArray(array)
    .getOrNull(position)
    ?.nilToNull()
