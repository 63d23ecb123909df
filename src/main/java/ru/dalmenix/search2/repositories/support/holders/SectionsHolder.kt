/*
 * Fetches pages of support sections through the client and publishes them as a flow of Result
 * values holding the sections plus page and item totals. A strategy is picked once at
 * construction: DaoStrategy saves each page through the DAO and relays the DAO flow, while
 * QueryStrategy keeps pages in memory and emits their concatenation itself. Totals stay at -1
 * pages and 0 items until a response carries a counter.
 */
package ru.dalmenix.search2.repositories.support.holders

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetSectionsCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.Section
import ru.dalmenix.search2.repositories.support.data.SectionsSort

class SectionsHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val root: Boolean,
    private val parentId: Int?,
    private val query: String?,
    private val sort: SectionsSort?,
    private val itemsPerPage: Int
) {
    // Without a search query the sections are stored in the DAO, otherwise they are kept in memory per page
    private val strategy = if (query == null && (root || parentId != null)) {
        // For example, root true with no query uses the DAO, while any query, or root false with
        // null parentId, uses memory.
        DaoStrategy()
    } else {
        QueryStrategy()
    }

    suspend fun fetch(page: Int) {
        strategy.fetch(page)
    }

    val flow get() = strategy.flow

    private interface Strategy {
        suspend fun fetch(page: Int)
        val flow: Flow<Result>
    }

    private inner class DaoStrategy : Strategy {
        var itemsCount = 0
        var pagesCount = -1
        /**
         * The counters are read when the DAO emits, so totals set in fetch before the insert
         * arrive with the new rows.
         */
        override val flow: Flow<Result> = supportDao
            .getSectionsFlow(parentId, sort)
            .map { Result(it, pagesCount, itemsCount) }

        override suspend fun fetch(page: Int) {
            // The command gets page + 1 and a flag that stays true until a page count arrives; a
            // missing counter keeps the previous totals.
            val command = coreTaborClient.asyncRequest(
                this,
                GetSectionsCommand(root, parentId, query, sort, pagesCount == -1, page + 1, itemsPerPage)
            )
            pagesCount = command.sections.counter?.pagesCount ?: pagesCount
            itemsCount = command.sections.counter?.counter ?: itemsCount
            supportDao.insertSections(sort, command.sections.sections)
        }
    }

    private inner class QueryStrategy : Strategy {
        var itemsCount = 0
        val sections =
            mutableMapOf<Int, List<Section>>() // PageIndex -> Sections
        var pagesCount = -1
        /**
         * One replayed value with DROP_OLDEST keeps only the latest Result, so emit never
         * suspends.
         */
        private val sectionsFlow = MutableSharedFlow<Result>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        override val flow: Flow<Result> = sectionsFlow.onSubscription {
            val list = mutableListOf<Section>()
            sections.entries
                .sortedBy { (pageIndex, _) -> pageIndex }
                .forEach { list.addAll(it.value) }
            emit(Result(list, pagesCount, itemsCount))
        }

        override suspend fun fetch(page: Int) {
            val command = coreTaborClient.asyncRequest(
                this,
                GetSectionsCommand(root, parentId, query, sort, pagesCount == -1, page + 1, itemsPerPage)
            )
            // Refetching a page replaces it; fetching pages 2 then 0 still yields page 0 first.
            sections[page] = command.sections.sections
            pagesCount = command.sections.counter?.pagesCount ?: pagesCount
            itemsCount = command.sections.counter?.counter ?: itemsCount
            val list = mutableListOf<Section>()
            sections.entries
                .sortedBy { (pageIndex, _) -> pageIndex }
                .forEach { list.addAll(it.value) }
            sectionsFlow.emit(Result(list, pagesCount, itemsCount))
        }
    }

    data class Result(
        val sections: List<Section>,
        var pagesCount: Int,
        var itemsCount: Int
    )
}
