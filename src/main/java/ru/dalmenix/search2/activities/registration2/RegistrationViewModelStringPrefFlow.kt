/*
 * Writes each string a flow emits into preferences under one key through store.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * The distinct JVM name keeps this from clashing with the list overload, since both parameters
 * erase to Flow.
 */
@JvmName("collectStringPref")
internal suspend fun RegistrationViewModel.collect(flow: Flow<String>, key: String) = flow.collectLatest { store(key, it) }
