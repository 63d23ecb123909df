/*
 * Runs block on the current state only when it is Done, returning its result, or null otherwise;
 * nothing is written back.
 */
@file:JvmName("FenbefenSearchViewModelKt")

package ru.dalmenix.search2.activities.fenbefen.search

import kotlinx.coroutines.flow.MutableStateFlow

private inline fun <T> MutableStateFlow<FenbefenSearchUiState>.updateIfDoneAndGet(block: (FenbefenSearchUiState.Done) -> T) =
    (value as? FenbefenSearchUiState.Done)?.let { block(it) }
