/*
 * Holds a Currency together with a Locale as one read-only value.
 */
package app.core2

import java.util.Currency
import java.util.Locale

class LocaleCurrency(val currency: Currency, val locale: Locale)
