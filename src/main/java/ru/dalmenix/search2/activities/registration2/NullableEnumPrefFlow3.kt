/*
 * Writes the name of every emitted enum value into model.prefs under the given key.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.nullableEnumPrefFlow3(model: RegistrationViewModel, flow: Flow<Enum<*>?>, key: String) {
    // Returns only once the flow completes; collectLatest drops older unfinished writes.
    flow
        .collectLatest { value ->
            model.prefs.edit().putString(key, value?.name).apply()
        }
}
