package app.country.picker

import ru.dalmenix.search2.data.enums.Country

class OpenCountryAction(onOpen: (() -> Unit) -> Unit, onSelect: (Country) -> Unit, country: Country) : Function0<Unit> {
    val onOpen = onOpen
    val onSelect = onSelect
    val country = country

    /**
     * The country is not applied here: onOpen gets a deferred action and decides when to run it.
     */
    override fun invoke() {
        val action = SelectCountryAction(onSelect, country)
        onOpen.invoke(action)
    }

}
