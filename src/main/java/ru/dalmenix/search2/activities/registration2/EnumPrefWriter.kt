/*
 * Stores the name of each given enum in the model's prefs under key.
 */
package ru.dalmenix.search2.activities.registration2

class EnumPrefWriter(
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend operator fun invoke(value: Enum<*>) {
        model.prefs.edit().putString(key, value.name).apply()
    }
}
