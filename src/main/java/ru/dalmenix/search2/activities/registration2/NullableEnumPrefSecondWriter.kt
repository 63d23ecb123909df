/*
 * Writes an optional enum's name under one key; null passes null to putString.
 */
package ru.dalmenix.search2.activities.registration2

class NullableEnumPrefSecondWriter(
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend operator fun invoke(value: Enum<*>?) {
        model.prefs.edit().putString(key, value?.name).apply()
    }
}
