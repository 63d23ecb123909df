/*
 * Writes an enum's name into the model's prefs under one fixed key.
 */
package ru.dalmenix.search2.activities.registration2

class EnumPrefSecondWriter(
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend operator fun invoke(value: Enum<*>) {
        model.prefs.edit().putString(key, value.name).apply()
    }
}
