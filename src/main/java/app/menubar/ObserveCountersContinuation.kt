package app.menubar

import androidx.lifecycle.asFlow
import app.data.filters.MenuBarStateUi
import ru.dalmenix.search2.data.enums.CounterType

/**
 * Store the count before bumping the refresh version, so any redraw sees it.
 */
internal suspend fun MenuBarViewModel.collectCounter(counterType: CounterType) {
    countersRepository.getCounterLiveData(counterType).asFlow().collect { count ->
        dispatch(MenuBarStateUi.StateUpdate.SetCounterTypeCount(counterType, count))
        dispatch(MenuBarStateUi.StateUpdate.IncrementRefreshVersion)
    }
}
