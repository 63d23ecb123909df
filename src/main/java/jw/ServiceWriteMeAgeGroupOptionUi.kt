/*
 * Pairs an AgeGroup with the title shown for that option.
 */
package jw

import ru.dalmenix.search2.data.enums.AgeGroup

data class ServiceWriteMeAgeGroupOptionUi(
    val ageGroup: AgeGroup,
    val title: String,
)
