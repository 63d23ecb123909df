/*
 * Holds fixed lookup tables keyed by Country: a list of selectable countries, a two-letter phone
 * region code per country, and flag drawable, name string and phone format tables. The tables
 * share one key type but not one key set: the list and the region map leave out Country.Unknown,
 * while the flag, name and phone-format maps include it. A caller that takes a country from
 * countryList can read every map with a non-null result. A caller holding Country.Unknown gets
 * null from libPhoneNumberRegionMap.
 */
package ru.dalmenix.search2.widgets

import androidx.compose.runtime.internal.StabilityInferred
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.enums.Country

@StabilityInferred(0)
object CountryDictionary {

    /**
     * Entries appear in declaration order, and Country.Unknown is not among them. Every entry has
     * a key in all four maps below, so adding a country here means adding it to each map too, or
     * lookups for it return null.
     */
    val countryList: List<Country> = listOf(
        Country.Russia,
        Country.Ukraine,
        Country.Belarus,
        Country.Kazakhstan,
        Country.Abkhazia,
        Country.Armenia,
        Country.Azerbaijan,
        Country.Bulgaria,
        Country.CzechRepublic,
        Country.Estonia,
        Country.France,
        Country.Georgia,
        Country.Germany,
        Country.Israel,
        Country.Italy,
        Country.Kyrgyzstan,
        Country.Latvia,
        Country.Lithuania,
        Country.Moldova,
        Country.Poland,
        Country.Romania,
        Country.Tajikistan,
        Country.Turkmenistan,
        Country.UnitedKingdom,
        Country.UnitedStates,
        Country.Uzbekistan
    )

    /**
     * Keys are the same 26 countries as countryList, each mapped to a two-letter region code.
     * Abkhazia shares "RU" with Russia, so a reverse lookup by code is not unique. Country.Unknown
     * has no entry, and get returns null for it.
     */
    val libPhoneNumberRegionMap: Map<Country, String> = mapOf(
        Country.Russia to "RU",
        Country.Ukraine to "UA",
        Country.Belarus to "BY",
        Country.Kazakhstan to "KZ",
        Country.Abkhazia to "RU",
        Country.Armenia to "AM",
        Country.Azerbaijan to "AZ",
        Country.Bulgaria to "BG",
        Country.CzechRepublic to "CZ",
        Country.Estonia to "EE",
        Country.France to "FR",
        Country.Georgia to "GE",
        Country.Germany to "DE",
        Country.Israel to "IL",
        Country.Italy to "IT",
        Country.Kyrgyzstan to "KG",
        Country.Latvia to "LV",
        Country.Lithuania to "LT",
        Country.Moldova to "MD",
        Country.Poland to "PL",
        Country.Romania to "RO",
        Country.Tajikistan to "TJ",
        Country.Turkmenistan to "TM",
        Country.UnitedKingdom to "GB",
        Country.UnitedStates to "US",
        Country.Uzbekistan to "UZ",
    )

    /**
     * Values are drawable resource IDs, not bitmaps, so they must be resolved against a Context.
     * Country.Unknown maps to the error icon. Every country in countryList also has a flag here.
     */
    val countryToDrawable: Map<Country, Int> = mapOf(
        Country.Unknown to R.drawable.ic_error,
        Country.Abkhazia to R.drawable.flag_abkhazia,
        Country.Armenia to R.drawable.flag_armenia,
        Country.Azerbaijan to R.drawable.flag_azerbaijan,
        Country.Bulgaria to R.drawable.flag_bulgaria,
        Country.CzechRepublic to R.drawable.flag_czech_republic,
        Country.Estonia to R.drawable.flag_estonia,
        Country.France to R.drawable.flag_france,
        Country.Georgia to R.drawable.flag_georgia,
        Country.Germany to R.drawable.flag_germany,
        Country.Israel to R.drawable.flag_israel,
        Country.Italy to R.drawable.flag_italy,
        Country.Kyrgyzstan to R.drawable.flag_kyrgyzstan,
        Country.Latvia to R.drawable.flag_latvia,
        Country.Lithuania to R.drawable.flag_lithuania,
        Country.Moldova to R.drawable.flag_moldova,
        Country.Tajikistan to R.drawable.flag_tajikistan,
        Country.Turkmenistan to R.drawable.flag_turkmenistan,
        Country.UnitedKingdom to R.drawable.flag_united_kingdom,
        Country.UnitedStates to R.drawable.flag_united_states,
        Country.Uzbekistan to R.drawable.flag_uzbekistan,
        Country.Russia to R.drawable.flag_russia,
        Country.Ukraine to R.drawable.flag_ukraine,
        Country.Belarus to R.drawable.flag_belarus,
        Country.Kazakhstan to R.drawable.flag_kazakhstan,
        Country.Poland to R.drawable.flag_poland,
        Country.Romania to R.drawable.flag_romania,
    )

    /**
     * Values are string resource IDs to be resolved per locale. The key set matches
     * countryToDrawable, including Country.Unknown.
     */
    val countryToText: Map<Country, Int> = mapOf(
        Country.Unknown to R.string.country_unknown,
        Country.Abkhazia to R.string.country_abkhazia,
        Country.Armenia to R.string.country_armenia,
        Country.Azerbaijan to R.string.country_azerbaijan,
        Country.Bulgaria to R.string.country_bulgaria,
        Country.CzechRepublic to R.string.country_czech_republic,
        Country.Estonia to R.string.country_estonia,
        Country.France to R.string.country_france,
        Country.Georgia to R.string.country_georgia,
        Country.Germany to R.string.country_germany,
        Country.Israel to R.string.country_israel,
        Country.Italy to R.string.country_italy,
        Country.Kyrgyzstan to R.string.country_kyrgyzstan,
        Country.Latvia to R.string.country_latvia,
        Country.Lithuania to R.string.country_lithuania,
        Country.Moldova to R.string.country_moldova,
        Country.Tajikistan to R.string.country_tajikistan,
        Country.Turkmenistan to R.string.country_turkmenistan,
        Country.UnitedKingdom to R.string.country_united_kingdom,
        Country.UnitedStates to R.string.country_united_states,
        Country.Uzbekistan to R.string.country_uzbekistan,
        Country.Russia to R.string.country_russia,
        Country.Ukraine to R.string.country_ukraine,
        Country.Belarus to R.string.country_belarus,
        Country.Kazakhstan to R.string.country_kazakhstan,
        Country.Poland to R.string.country_poland,
        Country.Romania to R.string.country_romania,
    )

    /**
     * Each entry pairs a dialling code, given without a leading plus, with a sample local number
     * and the accepted local length. Country.Unknown carries the same code, sample and length as
     * Russia. Russia, Kazakhstan and Abkhazia all use code "7", so the code alone cannot tell
     * these countries apart. Entries without lengthMax accept exactly one length.
     */
    val countryToPhoneFormat: Map<Country, PhoneFormat> = mapOf(
        Country.Unknown to PhoneFormat(code = "7", phone = "9156676666", lengthMin = 10),
        Country.Abkhazia to PhoneFormat(code = "7", phone = "9409977122", lengthMin = 10),
        Country.Armenia to PhoneFormat(code = "374", phone = "96294991", lengthMin = 8),
        Country.Azerbaijan to PhoneFormat(code = "994", phone = "503555577", lengthMin = 9),
        Country.Belarus to PhoneFormat(code = "375", phone = "296676666", lengthMin = 9),
        Country.Bulgaria to PhoneFormat(code = "359", phone = "897000111", lengthMin = 9),
        Country.CzechRepublic to PhoneFormat(code = "420", phone = "774441001", lengthMin = 9),
        Country.Estonia to PhoneFormat(code = "372", phone = "56000001", lengthMin = 8),
        Country.France to PhoneFormat(code = "33", phone = "1234567890", lengthMin = 10, lengthMax = 12),
        Country.Georgia to PhoneFormat(code = "995", phone = "555712555", lengthMin = 9),
        Country.Germany to PhoneFormat(code = "49", phone = "1739000001", lengthMin = 10, lengthMax = 11),
        Country.Israel to PhoneFormat(code = "972", phone = "523770000", lengthMin = 9, lengthMax = 10),
        Country.Italy to PhoneFormat(code = "39", phone = "021234567", lengthMin = 9, lengthMax = 10),
        Country.Kazakhstan to PhoneFormat(code = "7", phone = "7053633633", lengthMin = 10),
        Country.Kyrgyzstan to PhoneFormat(code = "996", phone = "778555222", lengthMin = 9),
        Country.Latvia to PhoneFormat(code = "371", phone = "20281920", lengthMin = 8),
        Country.Lithuania to PhoneFormat(code = "370", phone = "60351401", lengthMin = 8),
        Country.Moldova to PhoneFormat(code = "373", phone = "77656777", lengthMin = 8),
        Country.Poland to PhoneFormat(code = "48", phone = "511000000", lengthMin = 9),
        Country.Russia to PhoneFormat(code = "7", phone = "9156676666", lengthMin = 10),
        Country.Tajikistan to PhoneFormat(code = "992", phone = "902229999", lengthMin = 9),
        Country.Turkmenistan to PhoneFormat(code = "993", phone = "67701111", lengthMin = 8),
        Country.Ukraine to PhoneFormat(code = "380", phone = "950436298", lengthMin = 9),
        Country.UnitedKingdom to PhoneFormat(code = "44", phone = "7529234567", lengthMin = 10),
        Country.UnitedStates to PhoneFormat(code = "1", phone = "2342355678", lengthMin = 10),
        Country.Uzbekistan to PhoneFormat(code = "998", phone = "944601111", lengthMin = 9),
        Country.Romania to PhoneFormat(code = "40", phone = "752000000", lengthMin = 9),
    )


    /**
     * Value type for one row of countryToPhoneFormat. equals, hashCode and copy come from the four
     * constructor properties. lengthRange is derived from them, so two instances with equal bounds
     * compare equal.
     */
    @StabilityInferred(0)
    data class PhoneFormat(
        val code: String,
        val phone: String,
        val lengthMin: Int,
        val lengthMax: Int = lengthMin,
    ) {
        // Inclusive bounds: France gives 10..12, so lengths 10, 11 and 12 all fall in range.
        // Russia omits lengthMax, which gives 10..10. If lengthMax were passed below lengthMin,
        // the range would be empty and no length would match.
        val lengthRange = IntRange(lengthMin, lengthMax)
    }
}
