/*
 * For every transition the view model emits, runs TransitionAfterDelayCollector with the same
 * arguments, ignoring the emitted value itself.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.MutableState
import app.layout.IndexSelector
import app.lifecycle.LifecycleRef
import app.tasks.PaymentRepositoryTask6
import app.units.Density
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistrationActivity2.StateFlowCollector(
    density: Density?,
    indexSelector: IndexSelector,
    task: PaymentRepositoryTask6?,
    lifecycleRef: LifecycleRef,
    state: MutableState<*>
) {
    // With collectLatest, a new transition cancels the block still running for the previous one.
    viewModel.transition.collectLatest {
        TransitionAfterDelayCollector(density, indexSelector, task, lifecycleRef, state)
    }
}
