/*
 * Handles the reply to a paged couples request by writing the returned couples into the view
 * model's list and clearing the loading flags on both success and failure.
 */
package ru.dalmenix.search2.repositories

import app.listeners.PageRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetCouplesCommand

internal class CouplesCallback(
    private val repository: OfferHeartRepository,
    private val holder: PageRequest,
    private val command: GetCouplesCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        repository.heartPossible.postValue(false)
        val newCouples = command.couples
        val pageCount = command.pageCount
        holder.viewModel.apply {
            val previousList = couples
            val couplesListEvent = loadingState
            val page = holder.page
            // Page 1 empties the list before the append below, so a first page replaces earlier
            // results instead of adding to them.
            when (page) {
                1 -> {
                    couplesListEvent.value = true
                    previousList.clear()
                    moreCouplesEvent.value = newCouples
                }
                else -> couplesEvent.value = newCouples
            }
            previousList.addAll(newCouples)
            // Only the page equal to pageCount ends the list. With pageCount 3, page 3 sets
            // finished and drops loadingState, while pages 1 and 2 leave both untouched.
            if (page == pageCount) {
                finished = true
                couplesListEvent.value = false
            }
            loading = false
        }
    }

    override fun onFailure(error: TaborError) {
        holder.viewModel.apply {
            errorEvent.value = error
            loading = false
            repository.heartPossible.postValue(false)
        }
    }
}
