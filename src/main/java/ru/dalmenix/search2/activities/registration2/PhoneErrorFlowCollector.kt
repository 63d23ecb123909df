/*
 * Passes each non-null phone registration error to PhoneErrorPresenter while the activity is at
 * least started, and suspends until its coroutine is cancelled.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun RegistrationActivity2.PhoneErrorFlowCollector(phoneError: State<RegistrationViewModel.PhoneRegistrationError?>) {
    // snapshotFlow only emits when the value changes, so the same error is not shown again in a
    // row.
    snapshotFlow { phoneError.value }
        .filterNotNull()
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect(PhoneErrorPresenter(this))
}
