/*
 * Works out the menu bar's online count from the profile held in the view model's own state and
 * the two gender counters.
 */
package app.menubar

import androidx.lifecycle.asFlow
import app.data.filters.MenuBarStateUi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.structures.enums.Gender
internal suspend fun MenuBarViewModel.collectOnlineCount() {
    // combine emits only once all three sources have a value, then again on any change.
    // distinctUntilChanged stops state updates that keep the same profile from re-running the
    // selection.
    combine(
        stateFlow.map { it.profile }.distinctUntilChanged(),
        indicatorsRepository.getCounterLiveData(CounterType.MaleOnlineUsersCount).asFlow(),
        indicatorsRepository.getCounterLiveData(CounterType.FemaleOnlineUsersCount).asFlow(),
    ) { profile, maleCount, femaleCount ->
        // Shows the online count of the gender opposite to the profile's
        when (profile?.gender) {
            Gender.Male -> femaleCount
            Gender.Female -> maleCount
            else -> null
        }
    }.collect { onlineCount ->
        makeChange(MenuBarStateUi.StateUpdate.SetOnlineCount(onlineCount))
    }
}
