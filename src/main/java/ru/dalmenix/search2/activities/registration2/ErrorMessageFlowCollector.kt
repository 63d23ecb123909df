/*
 * Passes each non-null error held in Compose state to ErrorMessagePresenter, but only while the
 * activity is at least started.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun RegistrationActivity2.ErrorMessageFlowCollector(error: MutableState<Throwable?>) {
    // snapshotFlow skips a value equal to the previous one, so the same Throwable set twice is
    // reported once.
    snapshotFlow { error.value }
        .filterNotNull()
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect(ErrorMessagePresenter(this, error))
}
