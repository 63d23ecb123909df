/*
 * Holds fixed lookup tables keyed by Country: the list of selectable countries, two-letter country
 * codes, flag drawables, name strings and phone number formats. The tables are independent maps
 * with no shared state and no required call order, and callers index each of them by the same
 * Country value. Country.Unknown is a key in the flag, name and phone tables but not in countries
 * or countryCodes. So code that walks countries never meets it, while
 * countryCodes[Country.Unknown] yields null.
 */
package ru.dalmenix.search2.widgets

import mint.dating.R
import ru.dalmenix.search2.data.enums.Country

/**
 * As a Kotlin object, every table is built once, on first access, and the same instances are
 * shared by all callers.
 */
object CountryData {
    /**
     * listOf keeps this order for anyone iterating it: the four leading countries come first, then
     * the other 22 in alphabetical order, 26 entries in all, with no Unknown.
     */
    val countries =
        listOf(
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
            Country.Uzbekistan,
        )

    /**
     * The keys are the same 26 countries as in countries. Abkhazia and Russia both map to "RU", so
     * going from a code back to a Country is not one-to-one: a search in iteration order finds
     * Russia first.
     */
    val countryCodes =
        mapOf(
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
     * Has 27 keys: the 26 listed countries plus Unknown, which gets the error icon. mapOf keeps
     * insertion order, and that order differs from countries, so iterating this map gives a
     * different sequence than the list.
     */
    val flagResIds =
        mapOf(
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
     * Has the same 27 keys as flagResIds, Unknown included. A Country outside them yields null
     * from get, and getValue throws NoSuchElementException for it.
     */
    val countryNameResIds =
        mapOf(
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
     * code holds the calling-code digits without a plus sign. phone holds a national digit string
     * whose length falls within lengthMin..lengthMax, e.g. France "1234567890" has 10 digits,
     * inside 10..12.
     */
    data class PhoneFormat(
        val code: String,
        val phone: String,
        val lengthMin: Int,
        val lengthMax: Int,
    ) {
        // Inclusive range of allowed lengths: Germany gives 10..11, so 10 and 11 are in it and 12
        // is not. It is declared in the body, so equals, hashCode and toString ignore it. copy
        // still rebuilds it from the new bounds, and lengthMin above lengthMax yields an empty
        // range.
        val ageRange = IntRange(lengthMin, lengthMax)
    }

    /**
     * Has 27 keys, like flagResIds. Unknown repeats Russia's entry exactly, and Russia, Kazakhstan
     * and Abkhazia all use code "7", so the code alone does not identify a country. Only France,
     * Germany, Israel and Italy allow more than one length.
     */
    val phoneFormats =
        mapOf(
            Country.Unknown to PhoneFormat("7", "9001234567", lengthMin = 10, lengthMax = 10),
            Country.Abkhazia to PhoneFormat("7", "9401234567", lengthMin = 10, lengthMax = 10),
            Country.Armenia to PhoneFormat("374", "91234567", lengthMin = 8, lengthMax = 8),
            Country.Azerbaijan to PhoneFormat("994", "501234567", lengthMin = 9, lengthMax = 9),
            Country.Belarus to PhoneFormat("375", "291234567", lengthMin = 9, lengthMax = 9),
            Country.Bulgaria to PhoneFormat("359", "891234567", lengthMin = 9, lengthMax = 9),
            Country.CzechRepublic to PhoneFormat("420", "771234567", lengthMin = 9, lengthMax = 9),
            Country.Estonia to PhoneFormat("372", "56000001", lengthMin = 8, lengthMax = 8),
            Country.France to PhoneFormat("33", "1234567890", lengthMin = 10, lengthMax = 12),
            Country.Georgia to PhoneFormat("995", "551234567", lengthMin = 9, lengthMax = 9),
            Country.Germany to PhoneFormat("49", "1739000001", lengthMin = 10, lengthMax = 11),
            Country.Israel to PhoneFormat("972", "521234567", lengthMin = 9, lengthMax = 10),
            Country.Italy to PhoneFormat("39", "021234567", lengthMin = 9, lengthMax = 10),
            Country.Kazakhstan to PhoneFormat("7", "7001234567", lengthMin = 10, lengthMax = 10),
            Country.Kyrgyzstan to PhoneFormat("996", "770123456", lengthMin = 9, lengthMax = 9),
            Country.Latvia to PhoneFormat("371", "21234567", lengthMin = 8, lengthMax = 8),
            Country.Lithuania to PhoneFormat("370", "61234567", lengthMin = 8, lengthMax = 8),
            Country.Moldova to PhoneFormat("373", "78123456", lengthMin = 8, lengthMax = 8),
            Country.Poland to PhoneFormat("48", "511000000", lengthMin = 9, lengthMax = 9),
            Country.Russia to PhoneFormat("7", "9001234567", lengthMin = 10, lengthMax = 10),
            Country.Tajikistan to PhoneFormat("992", "901234567", lengthMin = 9, lengthMax = 9),
            Country.Turkmenistan to PhoneFormat("993", "65123456", lengthMin = 8, lengthMax = 8),
            Country.Ukraine to PhoneFormat("380", "951234567", lengthMin = 9, lengthMax = 9),
            Country.UnitedKingdom to PhoneFormat("44", "7700123456", lengthMin = 10, lengthMax = 10),
            Country.UnitedStates to PhoneFormat("1", "2025550123", lengthMin = 10, lengthMax = 10),
            Country.Uzbekistan to PhoneFormat("998", "941234567", lengthMin = 9, lengthMax = 9),
            Country.Romania to PhoneFormat("40", "752000000", lengthMin = 9, lengthMax = 9),
        )
}
