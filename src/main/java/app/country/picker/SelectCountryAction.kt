/*
 * Calls onSelect with the stored country each time it is invoked.
 */
package app.country.picker

import ru.dalmenix.search2.data.enums.Country

class SelectCountryAction(onSelect: (Country) -> Unit, country: Country) : Function0<Unit> {
    val onSelect = onSelect
    val country = country

    override fun invoke() {
        onSelect.invoke(country)
    }

}
