/*
 * Stores each enum value the flow emits in the model's preferences as its constant name, under a
 * fixed key.
 */
package ru.dalmenix.search2.activities.registration2

import a4.B_2

import kotlinx.coroutines.flow.collectLatest

class EnumPrefCollector(
    private val flow: B_2<Enum<*>>,
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend fun collect() {
        flow.collectLatest {
            model.prefs.edit().putString(key, it.name).apply()
        }
    }
}
