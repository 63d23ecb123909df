/*
 * Streams the section list for a category and SectionParams into a producer channel, loading it
 * once and reloading it through SectionsEmitter on each sections event.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import support.SectionItem
import support.SectionParams

class SectionsFlowCollector(
    private val supportDao: SupportDao,
    private val categoryId: Int?,
    private val sectionParams: SectionParams
) {
    class SectionsEmitter(
        private val collector: ProducerScope<List<SectionItem>>,
        private val loader: () -> List<SectionItem>
    ) : suspend (Unit) -> Unit {
        override suspend fun invoke(event: Unit) {
            collector.send(loader.invoke())
        }
    }

    // Sends the current sections, then sends them again on every change event.
    suspend fun ProducerScope<List<SectionItem>>.collectSections() {
        val loader = ItemListLookup(supportDao, categoryId, sectionParams)
        send(loader.invoke())
        val eventFlow = supportDao.sectionsEventFlow
        // This collector listens to the same sectionsEventFlow as the single-section collector, so
        // any section change reloads the whole list.
        eventFlow.collectLatest(SectionsEmitter(this, loader))
    }
}
