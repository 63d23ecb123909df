/*
 * On each dismiss event from the view model, dismisses the task and clears the lifecycle
 * reference; this suspends for as long as collection runs.
 */
package ru.dalmenix.search2.activities.registration2

import app.lifecycle.LifecycleRef
import app.tasks.PaymentRepositoryTask6
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistrationActivity2.ProgressFlowCollector(task: PaymentRepositoryTask6?, lifecycleRef: LifecycleRef) {
    viewModel.dismissEvent.collectLatest { DialogDismisser(task, lifecycleRef) }
}
