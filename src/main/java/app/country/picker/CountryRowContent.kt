/*
 * Draws the country at the given index with a label from labelProvider. A click runs
 * OpenCountryAction, which hands onSelect a SelectCountryAction that calls onClear with this
 * country.
 */
package app.country.picker

import ru.dalmenix.search2.data.enums.Country
import app.restorepassword2.CountryCodeMapper

/**
 * One row of the country list.
 */
class CountryRowContent(countries: List<Country>, labelProvider: CountryCodeMapper, showAll: Boolean, selectedCountry: Country, onSelect: (() -> Unit) -> Unit, onClear: (Country) -> Unit) : en.p_2 {
    val countries = countries
    val labelProvider = labelProvider
    val showAll = showAll
    val selectedCountry = selectedCountry
    val onSelect = onSelect
    val onClear = onClear

    override fun d(p1 : Any?, p2 : Any?, p3 : Any?, p4 : Any?) : Any? {
        val item = p1 as k0.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as p1.o_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        // Example: changed 0, X(item) true and e(index) true give dirty 4 or 32 = 36. Since 36 and
        // 0x93 is 0, not 146, w gets true as its second argument.
        if ((changed and 6) == 0) {
            dirty = (if (composer.X(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // A row is marked only when showAll is false and its country is the same enum constant as
        // selectedCountry. showAll true unmarks every row.
        var selected = true
        if (composer.w(dirty and 1, (dirty and 0x93) != 146)) {
            val country = countries[index]
            composer.Y(1471060860)
            val label = labelProvider.invoke(country, composer, 0) as String
            if (showAll || country !== selectedCountry) {
                selected = false
            }
            val onSelect = this.onSelect
            val changedSelect = composer.X(onSelect)
            val onClear = this.onClear
            // The action is rebuilt when any of the checks on onSelect, onClear and the country's
            // ordinal is true, or when G returns the sentinel.
            val invalid = changedSelect or composer.X(onClear) or composer.e(country.ordinal)
            var action = composer.G()
            if (invalid || action === p1.o_2.a_2.a) {
                action = OpenCountryAction(onSelect, onClear, country)
                composer.x(action)
            }
            countryLabelRow(0, label, action as Function0<*>, composer, selected)
            composer.S()
        } else {
            composer.P()
        }
        return Unit
    }

}
