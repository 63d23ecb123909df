/*
 * Writes each Int the flow emits into the model's preferences under a fixed key, replacing any
 * earlier value.
 */
package ru.dalmenix.search2.activities.registration2

import a4.B_2

import kotlinx.coroutines.flow.collectLatest

class IntPrefCollector(
    private val flow: B_2<Int>,
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend fun collect() {
        flow.collectLatest {
            model.prefs.edit().putInt(key, it).apply()
        }
    }
}
