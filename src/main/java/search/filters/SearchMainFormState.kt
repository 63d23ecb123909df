/*
 * Holds the state of the main search form as an immutable data class, so any change means building
 * a new instance, for example with copy. The secondary constructor lets callers pass only gender,
 * age range and country. The rest take defaults: nowOnline is true, withPhoto is false, each
 * single-value field is 0 and each set or list is empty.
 */
package search.filters

import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender

data class SearchMainFormState(
    val selectedGender: Gender,
    val ageRange: IntRange,
    val selectedCountry: Country,
    val cityQuery: String,
    val selectedCities: List<IdNameData>,
    val nowOnline: Boolean,
    val withPhoto: Boolean,
    val orientation: Int,
    val children: Int,
    val goals: Set<Int>,
    val family: Set<Int>,
    val interests: Set<Int>,
    val character: Set<Int>,
    val zodiac: Int,
    val body: Int,
    val housing: Int,
    val transport: Int,
    val education: Int,
    val finance: Int,
    val partnerPri: Set<Int>,
    val isAgeRangeEnabled: Boolean,
) {
    /**
     * cityQuery and isAgeRangeEnabled cannot be passed here: a state made this way always has an
     * empty cityQuery and the age range enabled. To set either one, call the primary constructor
     * or use copy.
     */
    constructor(
        selectedGender: Gender,
        ageRange: IntRange,
        selectedCountry: Country,
        selectedCities: List<IdNameData> = emptyList(),
        nowOnline: Boolean = true,
        withPhoto: Boolean = false,
        orientation: Int = 0,
        children: Int = 0,
        goals: Set<Int> = emptySet(),
        family: Set<Int> = emptySet(),
        interests: Set<Int> = emptySet(),
        character: Set<Int> = emptySet(),
        zodiac: Int = 0,
        body: Int = 0,
        housing: Int = 0,
        transport: Int = 0,
        education: Int = 0,
        finance: Int = 0,
        partnerPri: Set<Int> = emptySet(),
    ) : this(
        selectedGender = selectedGender,
        ageRange = ageRange,
        selectedCountry = selectedCountry,
        cityQuery = "",
        selectedCities = selectedCities,
        nowOnline = nowOnline,
        withPhoto = withPhoto,
        orientation = orientation,
        children = children,
        goals = goals,
        family = family,
        interests = interests,
        character = character,
        zodiac = zodiac,
        body = body,
        housing = housing,
        transport = transport,
        education = education,
        finance = finance,
        partnerPri = partnerPri,
        isAgeRangeEnabled = true,
    )
}
