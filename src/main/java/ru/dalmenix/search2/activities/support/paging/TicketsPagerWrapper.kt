/*
 * Builds a paged stream of support tickets with header rows between open and closed ones. On its
 * first call, getData passes the repository holder's flow to changeWatcher. It then builds a
 * Pager: the paging source reads the list cached in that holder's flow, and the remote mediator
 * fetches more pages keyed by the smallest loaded ticket id. Each page is mapped to plate items,
 * gets its headers, and is cached in the given scope.
 */
package ru.dalmenix.search2.activities.support.paging

import X3.O_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import ru.dalmenix.search2.core_ui.components.paging.AbstractPagerWrapper
import ru.dalmenix.search2.core_ui.components.paging.AbstractPagingSource
import ru.dalmenix.search2.core_ui.components.paging.AbstractRemoteMediator
import ru.dalmenix.search2.repositories.support.SupportRepository
import ru.dalmenix.search2.repositories.support.data.Ticket
import ru.dalmenix.search2.repositories.support.holders.TicketsHolder

@OptIn(ExperimentalPagingApi::class)
class TicketsPagerWrapper(
    private val coroutineScope: O_2,
    private val supportRepository: SupportRepository
) : AbstractPagerWrapper<Int, Ticket, TicketsHolder.Result>(coroutineScope) {

    /**
     * Makes sure changeWatcher runs only on the first getData call of this instance, so later
     * calls don't register the holder's flow again.
     */
    private var isWatching = false

    fun getData(): Flow<PagingData<TicketItem>> {
        if (!isWatching) {
            isWatching = true
            val holder = supportRepository.getTickets(PAGE_SIZE)
            changeWatcher(holder.flow)
        }

        val config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSize = PAGE_SIZE
        )
        // Pager calls this factory again after each invalidation, and setPagingSource registers
        // each new source with the base class.
        val factory: () -> AbstractPagingSource<Int, Ticket> = {
            val res = PagingSource(::getCachedList, ::getItemKey)
            setPagingSource(res)
            res
        }
        val pagerFlow = Pager(
            config = config,
            remoteMediator = RemoteMediator(::getNextLoadKey, ::loadPage),
            pagingSourceFactory = factory
        )
            .flow
        val itemsFlow = object : Flow<PagingData<TicketItem>> {
            override suspend fun collect(collector: FlowCollector<PagingData<TicketItem>>) {
                pagerFlow.collect(object : FlowCollector<PagingData<Ticket>> {
                    override suspend fun emit(value: PagingData<Ticket>) {
                        // Headers mark the start of the open list and of the closed list
                        collector.emit(
                            value.map { ticket -> TicketItem.Plate(ticket) }
                                .insertSeparators { before, after ->
                                    when {
                                        // The first item picks the top header: a closed ticket
                                        // (closedAt set) gives HeaderClosed(-2), and an open one
                                        // gives HeaderOpened(-1).
                                        before == null && after != null -> {
                                            if (after.ticket.closedAt != null) {
                                                TicketItem.HeaderClosed(-2)
                                            } else {
                                                TicketItem.HeaderOpened(-1)
                                            }
                                        }
                                        // A header goes only where an open ticket is followed by a
                                        // closed one. For example, open then closed gives
                                        // HeaderClosed(-3), while closed then open, or the last
                                        // item (after null), gives no separator.
                                        before != null
                                                && before.ticket.closedAt == null
                                                && after?.ticket?.closedAt != null -> TicketItem.HeaderClosed(-3)
                                        else -> null
                                    }
                                }
                        )
                    }
                })
            }
        }
        // cachedIn keeps the mapped pages in coroutineScope, so a new collector reuses them
        // instead of loading again.
        return itemsFlow.cachedIn(coroutineScope)
    }

    private suspend fun loadPage(pageKey: Int?) =
        supportRepository.getTickets(PAGE_SIZE).fetch(pageKey)

    /**
     * Takes only the first value of the holder's flow; an empty flow or a null result gives an
     * empty list.
     */
    private suspend fun getCachedList(): List<Ticket> {
        val src = supportRepository.getTickets(PAGE_SIZE).flow
        val result = src.firstOrNull()
        return result?.tickets ?: emptyList()
    }

    /**
     * Ids 12, 9 and 15 give 9 as the next key; an empty list gives null.
     */
    private fun getNextLoadKey(items: List<Ticket>) = items.minByOrNull { it.id }?.id

    private fun getItemKey(ticket: Ticket) = ticket.id

    class PagingSource(
        getCachedList: suspend () -> List<Ticket>,
        getItemKey: (Ticket) -> Int
    ) : AbstractPagingSource<Int, Ticket>(getCachedList, getItemKey)

    class RemoteMediator(
        getNextLoadKey: (List<Ticket>) -> Int?,
        loadRemote: suspend (Int?) -> Int?
    ) : AbstractRemoteMediator<Int, Ticket>(getNextLoadKey, loadRemote)

    companion object {
        /**
         * Used as the page size, the initial load size and the size passed to the repository.
         */
        const val PAGE_SIZE = 5
    }

}
