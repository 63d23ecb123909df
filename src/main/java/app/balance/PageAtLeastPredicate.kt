/*
 * Tests whether a history entry lies on or after a page, treating any minimum below 1 as 1.
 */
package app.balance

import ru.dalmenix.search2.data.BalanceHistoryData

internal class PageAtLeastPredicate(private val minPage: Int) : (BalanceHistoryData) -> Boolean {
    override fun invoke(it: BalanceHistoryData): Boolean {
        val neededPage = if (minPage < 1) 1 else minPage
        return it.page >= neededPage
    }
}
