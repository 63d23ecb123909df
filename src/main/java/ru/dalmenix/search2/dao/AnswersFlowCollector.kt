/*
 * Streams a question's answer list into a producer channel, with one load up front and then a
 * reload on each answers event.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import support.Item

class AnswersFlowCollector(
    private val supportDao: SupportDao,
    private val questionId: Int?
) {
    class AnswersEmitter(
        private val collector: ProducerScope<List<Item>>,
        private val loader: () -> List<Item>
    ) : suspend (Unit) -> Unit {
        override suspend fun invoke(event: Unit) {
            collector.send(loader.invoke())
        }
    }

    // Sends the current answers, then sends them again on every change event.
    suspend fun ProducerScope<List<Item>>.collectAnswers() {
        val loader = ItemsLookup(supportDao, questionId)
        send(loader.invoke())
        val eventFlow = supportDao.answersEventFlow
        // collectLatest cancels a send that is still suspended when a newer event arrives, so a
        // stale list is dropped in favour of the fresh reload.
        eventFlow.collectLatest(AnswersEmitter(this, loader))
    }
}
