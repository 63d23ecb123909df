/*
 * Holds one shared z1.i_2 instance that wraps CopyIconOrTextContent(0), keyed -2057492108.
 */
package app.restorepassword2

object CountryCodeHolder {
    val countryCodeContent = z1.i_2(-2057492108, CopyIconOrTextContent(0), false)
}
