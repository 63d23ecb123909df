/*
 * Connects a Boolean flow to the view model's preferences: collect() suspends as long as the flow
 * keeps running and hands each value to a writer bound to the same key.
 */
package app.registration.compose

import app.flow.v1_2
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel

/** Stores every value emitted by the flow as a boolean preference under [prefKey]. */
class BooleanPrefFlowCollector(
    val prefFlow: v1_2<Boolean>,
    val viewModel: RegistrationViewModel,
    val prefKey: String
) {

    class BooleanPrefWriter(val viewModel: RegistrationViewModel, val prefKey: String) {
        suspend fun emit(value: Boolean) {
            viewModel.prefs.edit().putBoolean(prefKey, value).apply()
        }
    }

    suspend fun collect() {
        // collectLatest cancels an unfinished block when a newer value arrives, but emit has no
        // suspension point, so each write runs to completion.
        prefFlow.collectLatest(BooleanPrefWriter(viewModel, prefKey)::emit)
    }
}
