/*
 * Turns a Country into display text by looking up its resource id in CountryData.countryCodes and
 * falling back to Russia's entry when the country has none. A found id is resolved through
 * f8.a1_2.c with the composer. When neither country has an entry, the result is an empty string.
 * Each branch calls Y with its own key and is closed by a matching S, and a final S closes the
 * outer Y(-4178826).
 */
package app.restorepassword2

import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData

class CountryCodeMapper : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val country = receiver as Country
        val composer = composerArg as p1.o_2
        composer.Y(-4178826)
        val codes = CountryData.countryCodes
        var resId = codes[country]
        if (resId == null) {
            resId = codes[Country.Russia]
        }
        val text: String?
        if (resId == null) {
            composer.Y(62705553)
            composer.S()
            text = null
        } else {
            composer.Y(62705554)
            text = f8.a1_2.c(resId, composer)
            composer.S()
        }
        val result = text ?: ""
        composer.S()
        return result
    }
}
