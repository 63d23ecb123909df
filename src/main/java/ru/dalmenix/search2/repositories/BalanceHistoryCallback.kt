/*
 * Merges the reply to a balance history page request into the owner's history list and records the
 * page count, or publishes the error on failure. Each outcome ends by calling request on the
 * pending holder, with true after a merge and false after an error.
 */
package ru.dalmenix.search2.repositories

import app.balance.balanceNewItemsFilter
import app.balance.PageAtLeastPredicate
import app.balance.PageEqualsPredicate
import app.balance.PendingRequest
import app.balance.putDateComparator
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetBalanceHistoryCommand
import ru.dalmenix.search2.data.BalanceHistoryData
import kotlin.math.max

internal class BalanceHistoryCallback(
    private val holder: PendingRequest,
    private val command: GetBalanceHistoryCommand,
    private val requestedPage: Int
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val items = command.items!!
        val pageCount = command.pageCount
        val viewModel = holder.owner
        val liveData = viewModel.historyLiveData
        viewModel.maxPosition = pageCount
        // Drops fetched positions at or past the page count, with the bound floored at 1:
        // pageCount 4 removes 4 and up, and pageCount 0 removes 1 and up.
        viewModel.fetchedPositions.removeAll { input ->
            val max = max(pageCount, 1)
            input >= max
        }
        val current = liveData.value!!.toMutableList()
        // Clears pages beyond the count, the refreshed page and rows of a put date that the new
        // items hold,
        // so a reload replaces rows instead of duplicating them.
        current.removeAll(PageAtLeastPredicate(pageCount))
        current.removeAll(PageEqualsPredicate(requestedPage))
        current.removeAll(balanceNewItemsFilter(items))
        // new items, one per put date
        val dates: MutableList<BalanceHistoryData> = ArrayList()
        val datesSet = HashSet<Any?>()
        // Keeps the first item for each put date, in item order, so items dated A, A, B add two
        // rows.
        for (item in items) {
            if (datesSet.add(item.putDate)) {
                dates.add(item)
            }
        }
        current.addAll(dates)
        if (current.size > 1) current.sortWith(putDateComparator)
        liveData.value = current
        holder.request(true)
    }

    override fun onFailure(error: TaborError) {
        holder.owner.errorEvent.value = error
        holder.request(false)
    }
}
