/*
 * Fills a k0.f0_2 list scope: first one item keyed "auto" and drawn by CountryItemContent, then
 * scope.c with one entry per country. Keys come from IndexToItemMapper with MiscLambda(0), so each
 * row's key is its country's enum name. Content types come from ItemIndexLookup, and each row is
 * drawn by CountryRowContent.
 */
package app.country.picker

import app.restorepassword2.CountryCodeMapper
import ru.dalmenix.search2.data.enums.Country

/**
 * Fills the country list: an "auto" item on top and one row per country.
 */
class CountryListContent(countries: List<Country>, title: String, showAll: Boolean, onSelect: (() -> Unit) -> Unit, onDismiss: () -> Unit, labelProvider: CountryCodeMapper, selectedCountry: Country, onClear: (Country) -> Unit) : Function1<Any?, Any?> {
    val countries = countries
    val title = title
    val showAll = showAll
    val onSelect = onSelect
    val onDismiss = onDismiss
    val labelProvider = labelProvider
    val selectedCountry = selectedCountry
    val onClear = onClear

    override fun invoke(
        p1 : Any?
    ) : Any? {
        val scope = p1 as k0.f0_2
        val showAll = this.showAll
        val onSelect = this.onSelect
        val header = CountryItemContent(title, showAll, onSelect, onDismiss)
        // showAll doubles as the header's selected flag, so the header is marked exactly when
        // showAll is true.
        k0.f0_2.f(scope, "auto", z1.i_2(931857253, header, true), 2)
        val keyMapper = MiscLambda(0)
        val countries = this.countries
        val size = countries.size
        val keys = IndexToItemMapper(keyMapper, countries)
        val contentTypes = ItemIndexLookup(countries)
        val row = CountryRowContent(countries, labelProvider, showAll, selectedCountry, onSelect, onClear)
        scope.c(size, keys, contentTypes, z1.i_2(802480018, row, true))
        return Unit
    }

}
