/*
 * Loads support sections from the server and exposes them to collectors as SectionsResult values,
 * with a strategy chosen once at construction. DaoStrategy writes each fetched section into the
 * shared SupportDao and pairs every list the DAO-side flow produces with its latest page and item
 * counts. QueryStrategy keeps the result in memory and pushes it through a replaying shared flow.
 * Both strategies request page 1 with pageSize and pass pagesCount == -1 as a flag, which stays
 * true until a response supplies a page count. Callers collect strategy.flow() and call fetch() to
 * refresh it.
 */
package app.support.holders

import links.requestSuspend
import app.models.ListKind
import app.models.PhotoData2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetSectionsCommand
import ru.dalmenix.search2.dao.ItemRegistrar
import ru.dalmenix.search2.dao.SectionsFlowCollector
import ru.dalmenix.search2.dao.SupportDao

class SectionsHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val onlineOnly: Boolean,
    private val userId: Int?,
    private val query: String?,
    private val filter: ListKind?,
    private val pageSize: Int,
) {
    /**
     * Example: userId = 5 with query = null gives DaoStrategy; any non-null query, or a null
     * userId, gives QueryStrategy.
     */
    val strategy: SectionsStrategy = if (query == null && userId != null) DaoStrategy() else QueryStrategy()

    private inner class DaoStrategy : SectionsStrategy {
        // -1 means no response has yet carried a page count.
        var pagesCount = -1
        var itemsCount = 0
        // Every list from the DAO side is re-emitted with this strategy's counts as they are at
        // that moment.
        private val flow = DaoSectionsFlow(
            cq.i_2.g(
                SectionsFlowCollector(
                    supportDao,
                    userId,
                    filter,
                    null
                )
            ), this
        )

        override fun flow() = flow

        // Upserts the returned sections into supportDao by section id, then updates the counters
        // and signals supportDao.updates.
        override suspend fun fetch() {
            val command = coreTaborClient.requestSuspend(
                this, GetSectionsCommand(
                    onlineOnly,
                    userId,
                    query,
                    filter,
                    pagesCount == -1,
                    1,
                    pageSize
                )
            )
            val sections = command.sections.sections
            // An id already in indexes is replaced in place at its stored position; an unknown id
            // is appended and indexed.
            sections.map {
                val id = it.id
                val provider = ItemRegistrar(supportDao, it, filter)
                val index = supportDao.indexes[id]
                if (index != null) {
                    val previousDetails = supportDao.sections[index].details
                    supportDao.sections[index] = it
                    // The index is removed from the list stored under its current key before the
                    // registrar runs for the same index again.
                    val indexKey = supportDao.keys[index]
                    if (indexKey != null) {
                        supportDao.itemsByKey[indexKey]?.removeAll { indexes ->
                            indexes == index
                        }
                    }
                    provider.invoke(index)
                } else {
                    // Example: with 3 sections stored, a new id gets index 3, the size before the
                    // add.
                    val newIndex = supportDao.sections.size
                    supportDao.sections.add(it)
                    supportDao.indexes[id] = newIndex
                    provider.invoke(newIndex)
                }
            }
            // Each counter keeps its previous value when the response has no counter object.
            pagesCount = command.sections.counter?.pagesCount ?: pagesCount
            itemsCount = command.sections.counter?.counter ?: itemsCount
            // Signals only after the sections and both counters are written, so a list emitted in
            // response carries the new counts.
            supportDao.updates.emit(Unit)
        }

    }

    /**
     * Each collect subscribes to the wrapped flow anew and maps every list it yields into a
     * SectionsResult.
     */
    private class DaoSectionsFlow(
        private val flow: Flow<List<PhotoData2>>,
        private val strategy: DaoStrategy,
    ) : Flow<SectionsResult> {
        override suspend fun collect(collector: FlowCollector<SectionsResult>) {
            flow.collect(DaoSectionsFlowCollector(collector, strategy))
        }

        private class DaoSectionsFlowCollector(
            private val collector: FlowCollector<SectionsResult>,
            private val strategy: DaoStrategy,
        ) : FlowCollector<List<PhotoData2>> {
            /**
             * Counts are read at emission time, so a list emitted before the first fetch completes
             * carries pagesCount -1 and itemsCount 0.
             */
            override suspend fun emit(value: List<PhotoData2>) {
                collector.emit(SectionsResult(value, strategy.pagesCount, strategy.itemsCount))
            }
        }

    }

    private inner class QueryStrategy : SectionsStrategy {
        /**
         * fetch only ever writes key 0, so this map holds at most one page.
         */
        private val sectionsByPage = mutableMapOf<Int, List<PhotoData2>>()
        private var pagesCount = -1
        private var itemsCount = 0
        /**
         * With replay 1 and DROP_OLDEST, emit never suspends. While a slow subscriber still holds
         * the buffered value, the older result is dropped and the newer one is kept.
         */
        private val sharedFlow = MutableSharedFlow<SectionsResult>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        /**
         * Each new subscriber first receives a result built from the current in-memory state; the
         * replayed last result may follow it.
         */
        private val flow = sharedFlow.onSubscription {
            emit(SectionsResult(sectionsByPage.entries.sortedWith(EntryKeyComparator())
                .flatMap { it.value }, pagesCount, itemsCount))
        }

        override fun flow() = flow

        override suspend fun fetch() {
            val command = coreTaborClient.requestSuspend(
                this, GetSectionsCommand(
                    onlineOnly,
                    userId,
                    query,
                    filter,
                    pagesCount == -1,
                    1,
                    pageSize
                )
            )
            val sections = command.sections.sections
            // Storing under key 0 replaces whatever the previous fetch stored.
            sectionsByPage[0] = sections
            pagesCount = command.sections.counter?.pagesCount ?: pagesCount
            itemsCount = command.sections.counter?.counter ?: itemsCount
            val list: MutableList<PhotoData2> = mutableListOf()
            // Pages are joined in ascending key order; with only key 0 present, the list is a copy
            // of that page.
            for (entry in sectionsByPage.entries.sortedWith(SectionKeyComparator())) {
                list.addAll(entry.value)
            }
            // Published only after both counters are updated, so the result reflects this
            // response's counts.
            sharedFlow.emit(SectionsResult(list, pagesCount, itemsCount))
        }

    }

    /**
     * toString labels the value as Result rather than SectionsResult.
     */
    data class SectionsResult(
        val sections: List<PhotoData2>,
        val pagesCount: Int,
        val itemsCount: Int,
    ) {
        override fun toString() = "Result(sections=$sections, pagesCount=$pagesCount, itemsCount=$itemsCount)"
    }

    /**
     * flow() supplies the observable results, and fetch() loads page 1 and updates them, through
     * the DAO or through the shared flow.
     */
    interface SectionsStrategy {
        fun flow(): Flow<SectionsResult>
        suspend fun fetch()
    }

}
