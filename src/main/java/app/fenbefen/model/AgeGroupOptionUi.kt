/*
 * Value type for an age-group choice. Two instances are equal when both ageGroup and title match,
 * and hashCode mixes the same two fields with the usual 31 multiplier, so it agrees with equals
 * for use in sets and maps.
 */
package app.fenbefen.model

import ru.dalmenix.search2.data.enums.AgeGroup

class AgeGroupOptionUi(
    val title: String,
    val ageGroup: AgeGroup
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgeGroupOptionUi) return false
        if (this.ageGroup != other.ageGroup) return false
        if (this.title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ageGroup.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceTelreTecAgeGroupOptionUi(ageGroup=$ageGroup, title=$title)"
    }

}
