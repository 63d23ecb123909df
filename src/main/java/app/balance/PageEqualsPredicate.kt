/*
 * Matches balance history entries whose page equals the given page.
 */
package app.balance

import ru.dalmenix.search2.data.BalanceHistoryData

internal class PageEqualsPredicate(private val page: Int) : (BalanceHistoryData) -> Boolean {
    override fun invoke(item: BalanceHistoryData): Boolean = item.page == page
}
