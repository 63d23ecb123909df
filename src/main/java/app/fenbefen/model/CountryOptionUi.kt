/*
 * Option holder compared by id, title and country together. hashCode folds the same three fields
 * in that order, so equal options hash alike.
 */
package app.fenbefen.model

import ru.dalmenix.search2.data.enums.Country

class CountryOptionUi(
    val id: Int,
    val title: String?,
    val country: Country
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryOptionUi) return false
        if (this.id != other.id) return false
        if (this.title != other.title) return false
        if (this.country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // title is nullable, and Kotlin's hashCode on a null String? gives 0, so an option without
        // a title still hashes.
        result = 31 * result + title.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceTelreTecCountryOptionUi(id=$id, title=$title, " +
                "country=$country)"
    }

}
