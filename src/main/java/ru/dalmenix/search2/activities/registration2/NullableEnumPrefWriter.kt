/*
 * Saves a nullable enum's name under key; a null enum hands putString null.
 */
package ru.dalmenix.search2.activities.registration2

class NullableEnumPrefWriter(
    private val model: RegistrationViewModel,
    private val key: String
) {
    suspend operator fun invoke(value: Enum<*>?) {
        model.prefs.edit().putString(key, value?.name).apply()
    }
}
