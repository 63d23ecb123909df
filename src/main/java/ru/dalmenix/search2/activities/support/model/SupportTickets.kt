/*
 * Turns a repository ticket stream into a sorted list of display items with header rows, and keeps
 * the list's loading state for the support screen. itemsFlow re-sorts every snapshot, wraps each
 * ticket as a plate and adds headers through TicketHeaderSeparator. appendList and refreshList run
 * on the view model scope, call fetch, and write progress, end-of-list and errors into a Compose
 * state holder that listState reads.
 */
package ru.dalmenix.search2.activities.support.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import kotlin.comparisons.compareByDescending
import kotlin.comparisons.thenByDescending

import ru.dalmenix.search2.activities.support.SupportViewModel
import ru.dalmenix.search2.activities.support.paging.TicketItem
import ru.dalmenix.search2.core_ui.components.paging.InfiniteListState
import ru.dalmenix.search2.core_ui.components.paging.insertSeparators
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.support.data.Ticket

class SupportTickets(private val model: SupportViewModel) {
    companion object {
        const val PAGE_SIZE = 20
    }

    private val ticketsData = model.supportRepository.getTickets(PAGE_SIZE)
    /**
     * Descending on a boolean puts true first, so open tickets (closedAt null) come before closed
     * ones, and each group runs from the latest updatedAt down.
     */
    val itemsFlow: Flow<List<TicketItem>> = ticketsData.flow.map { tickets ->
        val items = tickets.tickets.sortedWith(
            compareByDescending<Ticket> { it.closedAt == null }.thenByDescending { it.updatedAt }
        ).map { TicketItem.Plate(it) }
        items.insertSeparators(TicketHeaderSeparator)
    }

    private val listStateHolder = mutableStateOf(InfiniteListState())
    val listState get() = listStateHolder.value

    private fun setListState(state: InfiniteListState) {
        listStateHolder.value = state
    }

    fun appendList() {
        model.viewModelScope.launch(Dispatchers.Default) {
            setListState(listState.copy(isAppending = true))

            // The cursor is the last ticket in the repository's order, not in the sorted display
            // order.
            val data = ticketsData.flow.firstOrNull()
            val lastTicket = data?.tickets?.lastOrNull()

            var error: TaborErrorException? = null
            var endOfPaginationReached = false

            try {
                val appendedSize = ticketsData.fetch(lastTicket?.id)
                // Only an empty page ends pagination; after an error this stays false, so
                // appending can be tried again.
                endOfPaginationReached = appendedSize == 0
            } catch (e: TaborErrorException) {
                error = e
            }

            // The state is read again here, so changes made while fetching, such as a saved scroll
            // position, are kept.
            setListState(listState.copy(endOfPaginationReached = endOfPaginationReached, isAppending = false, error = error))
        }
    }

    fun clearError() {
        setListState(listState.copy(error = null))
    }

    fun refreshList(isManual: Boolean) {
        model.viewModelScope.launch(Dispatchers.Default) {
            // A manual refresh always shows the spinner; an automatic one shows it only until a
            // refresh has finished without error.
            setListState(
                listState.copy(
                    isRefreshing = isManual || !listState.wasFetching,
                    isAppending = false
                )
            )

            var error: TaborErrorException? = null

            try {
                // A null cursor fetches from the start of the list.
                ticketsData.fetch(null)
            } catch (e: TaborErrorException) {
                error = e
            }

            setListState(
                listState.copy(
                    wasFetching = error == null,
                    isRefreshing = false,
                    error = error
                )
            )
        }
    }

    fun saveListScroll(data: Pair<Int, Int>) {
        setListState(listState.copy(scrollPositions = data))
    }
}
