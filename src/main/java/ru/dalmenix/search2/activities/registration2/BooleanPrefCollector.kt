/*
 * Mirrors each Boolean the flow emits into the model's preferences under a fixed key.
 */
package ru.dalmenix.search2.activities.registration2

import a4.B_2

import kotlinx.coroutines.flow.collectLatest

class BooleanPrefCollector(
    private val flow: B_2<Boolean>,
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend fun collect() {
        flow.collectLatest {
            // apply() queues the write without blocking.
            model.prefs.edit().putBoolean(key, it).apply()
        }
    }
}
