/*
 * Emits the stored support-availability flag first, or the SaveData default when nothing is
 * stored. It then asks the repository for a fresh value and emits it once a minute until the
 * collecting coroutine is cancelled.
 */
package ru.dalmenix.search2.repositories.support

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class SupportAvailabilityCollector(
    private val repository: SupportRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean?>) {
        // Читаем сохранённое значение
        val savedValue = (repository.sharedDataService.loadData(SupportRepository.SaveData::class.java)
            ?: SupportRepository.SaveData()).isSupportAvailable
        collector.emit(savedValue)
        while (currentCoroutineContext().isActive) {
            val isAvailable = repository.checkSupportAvailable()
            collector.emit(isAvailable)
            // 60_000 ms is one minute. delay is cancellable, so cancellation can end the loop here
            // as well as at the isActive check.
            delay(60_000L)
        }
    }
}
