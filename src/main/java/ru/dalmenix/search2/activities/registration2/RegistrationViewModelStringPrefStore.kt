/*
 * Saves one string preference; apply writes it to disk asynchronously.
 */
package ru.dalmenix.search2.activities.registration2

internal fun RegistrationViewModel.store(key: String, value: String) = prefs.edit().putString(key, value).apply()
