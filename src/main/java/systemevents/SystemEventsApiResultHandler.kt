/*
 * Applies a page from the server: saves it locally, merges it into the list, resets the system
 * event counter and ends loading.
 */
package systemevents

import ru.dalmenix.search2.data.SystemEventData
import ru.dalmenix.search2.data.enums.CounterType

internal class SystemEventsApiResultHandler(
    private val viewModel: SystemEventsViewModel,
    private val page: Int
) : (List<SystemEventData>) -> Unit {
    override fun invoke(listFromApi: List<SystemEventData>) {
        viewModel.systemEventsDao.saveSystemEvents(listFromApi)
        viewModel.mergePage(page, listFromApi)
        viewModel.countersRepository.resetCounter(CounterType.SystemEventCount)
        viewModel.isLoading.setValue(false)
        // Read after the merge; this is true only for a non-null empty list.
        viewModel.isRefreshing.setValue(viewModel.systemEvents.value?.isEmpty() == true)
    }
}
