/*
 * Helpers that change the search state only while it is Done; advance turns queue [3, 4], current
 * 1, next 2 into queue [4], current 2, next 3.
 */
@file:JvmName("FenbefenSearchUiStateKt")

package ru.dalmenix.search2.activities.fenbefen.search

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

/**
 * Non-Done states are left unchanged, and the stored value is returned.
 */
internal inline fun MutableStateFlow<FenbefenSearchUiState>.updateIfDone(
    update: FenbefenSearchUiState.Done.() -> FenbefenSearchUiState.Done
): FenbefenSearchUiState =
    updateAndGet {
        (it as? FenbefenSearchUiState.Done)?.update() ?: it
    }

internal fun FenbefenSearchUiState.doneData(): FenbefenSearchUiState.Done? =
    this as? FenbefenSearchUiState.Done

// Shifts the queue: the next profile becomes current, the queue head becomes next.
internal fun FenbefenSearchUiState.Done.advance() =
    copy(
        queue = queue.drop(1),
        currentProfile = nextProfile,
        nextProfile = queue.firstOrNull(),
    )
