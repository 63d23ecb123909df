/*
 * Writes every value of an integer state flow into the view model's preferences under one key.
 */
package app.registration.compose

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel

class IntPrefSaver(
    private val flow: MutableStateFlow<Int>,
    private val viewModel: RegistrationViewModel,
    private val prefKey: String
) {
    suspend fun save() {
        // Suspends for as long as the flow is collected; the current value is written first.
        flow.collectLatest { value ->
            viewModel.prefs.edit().putInt(prefKey, value).apply()
        }
    }
}
