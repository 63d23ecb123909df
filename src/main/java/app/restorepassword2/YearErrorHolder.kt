/*
 * Holds one shared z1.i_2 instance, keyed 1466865169, that wraps a YearErrorContent.
 */
package app.restorepassword2

object YearErrorHolder {
    val yearErrorContent = z1.i_2(1466865169, YearErrorContent(), false)
}
