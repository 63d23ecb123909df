/*
 * Copies each value of one counter into the menu bar state, then increments the refresh version so
 * every update is signalled.
 */
package app.menubar

import androidx.lifecycle.asFlow
import app.data.filters.MenuBarStateUi
import ru.dalmenix.search2.data.enums.CounterType

internal suspend fun MenuBarViewModel.collectCounter(counterType: CounterType) {
    indicatorsRepository.getCounterLiveData(counterType).asFlow().collect { count ->
        makeChange(MenuBarStateUi.StateUpdate.SetCounterTypeCount(counterType, count))
        makeChange(MenuBarStateUi.StateUpdate.IncrementRefreshVersion)
    }
}
