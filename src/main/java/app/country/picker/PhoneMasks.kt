/*
 * Holds a fixed, read-only table from country code to phone mask, shared through the companion
 * object so no instance is needed. The strings fit PhoneMaskTransformation, whose digit slots are
 * the underscores. A code missing from the table yields null on lookup.
 */
package app.country.picker

/**
 * Phone masks keyed by ISO 3166-1 alpha-2 country code.
 * Underscores represent local digits; the country calling code (+N) is part of the mask.
 */
public class PhoneMasks {
    public companion object {
        /**
         * Masks may repeat across codes, as KZ and RU do. "US" has ten slots, so
         * PhoneMaskTransformation would show only the first ten digits.
         */
        public val masks: kotlin.collections.Map<kotlin.String, kotlin.String> = mapOf(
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
    }
}
