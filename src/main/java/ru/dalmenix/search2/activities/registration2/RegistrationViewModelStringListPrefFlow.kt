/*
 * Saves each list a flow emits into preferences as a string set, so [b, a, b] is stored as {a, b}.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@JvmName("collectStringListPref")
internal suspend fun RegistrationViewModel.collect(flow: Flow<List<String>>, key: String) =
    flow.collectLatest { prefs.edit().putStringSet(key, it.toSet()).apply() }
