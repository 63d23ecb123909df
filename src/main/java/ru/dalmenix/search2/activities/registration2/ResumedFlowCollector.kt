/*
 * Runs StateFlowCollector while the activity is resumed and stops it when it leaves that state.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.layout.IndexSelector
import app.lifecycle.LifecycleRef
import app.tasks.PaymentRepositoryTask6
import app.units.Density

internal suspend fun RegistrationActivity2.ResumedFlowCollector(
    density: Density?,
    indexSelector: IndexSelector,
    task: PaymentRepositoryTask6?,
    lifecycleRef: LifecycleRef,
    state: MutableState<*>
) {
    // repeatOnLifecycle starts a fresh StateFlowCollector each time the activity reaches RESUMED
    // and cancels it on pause, so transitions are not handled in the background.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        StateFlowCollector(
            density,
            indexSelector,
            task,
            lifecycleRef,
            state
        )
    }
}
