/*
 * Streams one section into a producer channel, loading it at start and reloading it on each
 * sections event; SectionEmitter wraps the reload-and-send step for collectLatest.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import support.SectionItem

class SectionFlowCollector(
    private val supportDao: SupportDao,
    private val sectionId: Int
) {
    class SectionEmitter(
        private val collector: ProducerScope<SectionItem>,
        private val loader: () -> SectionItem
    ) : suspend (Unit) -> Unit {
        /**
         * The event payload is Unit and is ignored, because only the fact that something changed
         * matters.
         */
        override suspend fun invoke(event: Unit) {
            collector.send(loader.invoke())
        }
    }

    // Sends the current section, then sends it again on every change event.
    suspend fun ProducerScope<SectionItem>.collectSection() {
        val loader = SectionLoader(supportDao, sectionId)
        send(loader.invoke())
        val eventFlow = supportDao.sectionsEventFlow
        eventFlow.collectLatest(SectionEmitter(this, loader))
    }
}
