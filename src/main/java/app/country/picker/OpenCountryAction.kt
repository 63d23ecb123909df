/*
 * On invoke, passes onOpen a SelectCountryAction that calls onSelect with country, leaving onOpen
 * to decide when it runs.
 */
package app.country.picker

import ru.dalmenix.search2.data.enums.Country

class OpenCountryAction(val onOpen: (() -> Unit) -> Unit, val onSelect: (Country) -> Unit, val country: Country) : Function0<Unit> {

    override fun invoke() {
        val action = SelectCountryAction(onSelect, country)
        onOpen.invoke(action)
    }

}
