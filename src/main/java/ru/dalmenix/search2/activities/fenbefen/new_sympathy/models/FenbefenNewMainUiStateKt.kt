/*
 * Helpers that act on a FenbefenNewMainUiState only when it is the Done variant; doneData gives
 * null for any other state.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.models

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun FenbefenNewMainUiState.doneData(): FenbefenNewMainUiState.Done? = this as? FenbefenNewMainUiState.Done

/**
 * The transform runs inside MutableStateFlow.update, so it may run more than once under
 * contention; non-Done states are written back unchanged.
 */
internal inline fun MutableStateFlow<FenbefenNewMainUiState>.updateIfDone(
    update: (FenbefenNewMainUiState.Done) -> FenbefenNewMainUiState.Done
) = this.update { if (it is FenbefenNewMainUiState.Done) update(it) else it }
