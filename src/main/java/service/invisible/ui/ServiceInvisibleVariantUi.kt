/*
 * Holds one variant as an immutable pair of price and day count.
 */
package service.invisible.ui

data class ServiceInvisibleVariantUi(
    val price: Int,
    val days: Int
)
