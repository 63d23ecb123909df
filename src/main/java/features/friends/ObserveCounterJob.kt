/*
 * Mirrors one counter into the view model: run() turns the counter's LiveData into a flow and
 * dispatches CounterChanged for each value, suspending until its coroutine is cancelled.
 */
package features.friends

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.CountersRepository

/**
 * Side effect: наблюдает счётчик конкретного [CounterType] и шлёт
 * [FriendsViewModel2.Action.CounterChanged] на каждое его изменение.
 */
class ObserveCounterJob(
    private val viewModel: FriendsViewModel2,
    private val counterType: CounterType,
) {
    suspend fun run() {
        val loader = viewModel.loader
        // The cast throws ClassCastException if the loader holds another type.
        val counters = loader.countersRepository as CountersRepository
        counters.counterLiveData(counterType).asFlow().collectLatest { count ->
            viewModel.dispatch(FriendsViewModel2.Action.CounterChanged(counterType, count))
        }
    }
}
