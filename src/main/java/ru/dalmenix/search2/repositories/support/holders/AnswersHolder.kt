/*
 * Pages answers from a remote answers command and exposes them as a flow, choosing a source once
 * from whether a query is given. Without a query, each fetched page is written through the DAO and
 * collectors read the DAO's answers flow. With a query, pages stay in memory keyed by page index
 * and the merged list is pushed to a shared flow. Callers call fetch for each page and collect
 * getFlow. Page and item counts are asked for only until a response has supplied a page count.
 */
package ru.dalmenix.search2.repositories.support.holders

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetAnswersCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.Answer
import ru.dalmenix.search2.repositories.support.data.SectionsSort

@StabilityInferred(parameters = 0)
class AnswersHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val sectionId: Int?,
    private val query: String?,
    private val sort: SectionsSort?,
    private val itemsPerPage: Int
) {
    /**
     * Lets fetch and getFlow delegate without checking which source is active.
     */
    private interface Strategy {
        suspend fun fetch(page: Int)
        val flow: Flow<Result>
    }

    private inner class DaoStrategy : Strategy {
        /**
         * -1 means no page count yet; while it stays -1 every request sets needCount, so a
         * response without a counter leads to another count request.
         */
        var pagesCount = -1
        var itemsCount = 0

        override suspend fun fetch(page: Int) {
            // page is zero-based here and sent one-based; for example, fetch(0) requests page 1.
            val command = coreTaborClient.asyncRequest(this, GetAnswersCommand(
                sectionId = sectionId,
                query = query,
                sort = sort,
                needCount = pagesCount == -1,
                page = page + 1,
                limit = itemsPerPage))
            // Null counters keep the previous values instead of resetting them.
            pagesCount = command.answers.counter?.pagesCount ?: pagesCount
            itemsCount = command.answers.counter?.counter ?: itemsCount
            // fetch emits nothing itself; collectors get answers only through getAnswersFlow
            // below.
            supportDao.insertAnswers(sectionId, sort, command.answers.answers)
        }

        // Answers come from the database; counters are taken from the last fetched page
        override val flow: Flow<Result> = supportDao
            .getAnswersFlow(sectionId, sort)
            .map { Result(it, pagesCount, itemsCount) }
    }

    private inner class QueryStrategy : Strategy {
        /**
         * Keyed by zero-based page, so fetching the same page again replaces its list.
         */
        val answers = mutableMapOf<Int, List<Answer>>()
        var pagesCount = -1
        var itemsCount = 0
        /**
         * With one replayed value and DROP_OLDEST, emit never suspends.
         */
        val answersFlow = MutableSharedFlow<Result>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        override suspend fun fetch(page: Int) {
            val command = coreTaborClient.asyncRequest(this, GetAnswersCommand(
                sectionId = sectionId,
                query = query,
                sort = sort,
                needCount = pagesCount == -1,
                page = page + 1,
                limit = itemsPerPage))
            // Stored before emitting so the merged list includes this page; sorting by key keeps
            // page order, so fetching page 2 before page 1 still yields page 1's answers first.
            answers[page] = command.answers.answers
            pagesCount = command.answers.counter?.pagesCount ?: pagesCount
            itemsCount = command.answers.counter?.counter ?: itemsCount
            answersFlow.emit(
                Result(
                    answers
                        .entries
                        .sortedBy { it.key }
                        .flatMap { it.value },
                    pagesCount,
                    itemsCount
                )
            )
        }

        // Each new subscriber first receives all pages loaded so far
        override val flow: SharedFlow<Result> = answersFlow.onSubscription {
            emit(
                Result(
                    answers
                        .entries
                        .sortedBy { it.key }
                        .flatMap { it.value },
                    pagesCount,
                    itemsCount
                )
            )
        }
    }

    /**
     * Fixed at construction: a null query selects the DAO source, and any other query, blank ones
     * included, selects the in-memory source.
     */
    private val strategy = if (query == null) {
        DaoStrategy()
    } else {
        QueryStrategy()
    }

    suspend fun fetch(page: Int) {
        strategy.fetch(page)
    }

    fun getFlow() = strategy.flow

    /**
     * Snapshot of the answers loaded so far with their counters; pagesCount stays -1 until a
     * response carries a counter.
     */
    @StabilityInferred(parameters = 0)
    data class Result(
        val answers: List<Answer>,
        var pagesCount: Int,
        var itemsCount: Int,
    )
}
