/*
 * Holds a variant's price and count as plain integers.
 */
package jw

data class ServiceWriteMeVariantUi(
    val price: Int,
    val count: Int,
)
