/*
 * Writes every value of the string flow into the view model's preferences under one key and
 * suspends until the collector is cancelled.
 */
package app.registration.compose

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel

suspend fun writeStringPref(
    flow: MutableStateFlow<String>,
    viewModel: RegistrationViewModel,
    key: String
) {
    flow.collectLatest { value -> viewModel.preferences.edit().putString(key, value).apply() }
}
