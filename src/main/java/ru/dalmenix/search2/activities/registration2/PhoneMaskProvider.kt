/*
 * Returns a phone-number mask for a country code, where each underscore is a slot for one digit.
 * The lookup ignores case, and a code that is not in the table falls back to an alias or to a
 * default entry.
 */
package ru.dalmenix.search2.activities.registration2

import java.util.Locale

internal object PhoneMaskProvider {
    private val masks = mapOf(
        "AM" to "+374 (__) ___ - ___",
        "AZ" to "+994 (__) ___ - __ - __",
        "BY" to "+375 (__) ___ - __ - __",
        "BG" to "+359 (__) ___ - ____",
        "CZ" to "+420 (___) ___ ___",
        "EE" to "+372 ____ - ____",
        "FR" to "+33 __ __ __ __ __",
        "GE" to "+995 (___) ___ - ___",
        "DE" to "+49 (___) ___ - ____",
        "IL" to "+972 (__) ___ - ____",
        "IT" to "+39 ___ ___ ___",
        "KZ" to "+7 (___) ___ - __ - __",
        "KG" to "+996 (___) ___ - ___",
        "LV" to "+371 ____ ____",
        "LT" to "+370 (_) ___ - ____",
        "MD" to "+373 (__) ___ - ___",
        "PL" to "+48 ___ ___ ___",
        "RU" to "+7 (___) ___ - __ - __",
        "TJ" to "+992 (__) ___ - ____",
        "TM" to "+993 (__) ___ - ___",
        "UA" to "+380 (__) ___ - __ - __",
        "GB" to "+44 __ ____ ____",
        "US" to "+1 (___) ___ - ____",
        "UZ" to "+998 (__) ___ - __ - __",
        "RO" to "+40 ___ ___ ___"
    )

    fun maskFor(countryIso: String): String {
        val iso = countryIso.uppercase(Locale.ROOT)
        // "UK" gets the GB mask and "CZE" gets the CZ mask. Any other unknown code, such as "AB",
        // gets the RU mask; each !! holds because every named key is in the map.
        return masks[iso] ?: when (iso) {
            "UK" -> masks["GB"]!!
            "CZE" -> masks["CZ"]!!
            "ABH", "AB" -> masks["RU"]!!
            else -> masks["RU"]!!
        }
    }
}
