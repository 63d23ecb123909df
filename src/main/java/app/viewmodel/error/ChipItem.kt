/*
 * Pairs a string resource label with the search period type it selects.
 */
package app.viewmodel.error

class ChipItem(
    val labelResId: Int,
    val type: SearchPeriodType
)
