/*
 * Saves an optional enum's constant name under a fixed preference key; a null enum writes null.
 */
package ru.dalmenix.search2.activities.registration2

class NullableEnumPrefSaver(
    private val model: RegistrationViewModel,
    private val key: String
) {
    fun save(e: Enum<*>?) {
        model.prefs.edit().putString(key, e?.name).apply()
    }
}
