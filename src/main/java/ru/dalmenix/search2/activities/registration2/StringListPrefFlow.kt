/*
 * Stores a string list in prefs as one joined string.
 */
package ru.dalmenix.search2.activities.registration2

internal suspend fun RegistrationViewModel.saveStringList(list: List<String>, key: String) {
    // Example: [a, b] becomes a, separator, b, with no trailing separator.
    val saveString = list.joinToString(separator = "\u0001")
    prefs.edit().putString(key, saveString).apply()
}
