/*
 * Country2 lists the supported countries with their API codes; toString gives the lowercase code,
 * such as "ru".
 */
package app.checkout

import payment2.CountryCode

enum class Country2(val apiValue: CountryCode) {
    RU(CountryCode.RU),
    US(CountryCode.US);

    override fun toString(): String =
        when (this) {
            RU -> "ru"
            US -> "us"
        }
}
