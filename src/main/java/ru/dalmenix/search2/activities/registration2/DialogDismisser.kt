/*
 * Dismisses the task if one is given, then clears the lifecycle reference, passing false.
 */
package ru.dalmenix.search2.activities.registration2

import app.lifecycle.LifecycleRef
import app.tasks.PaymentRepositoryTask6

internal fun RegistrationActivity2.DialogDismisser(task: PaymentRepositoryTask6?, lifecycleRef: LifecycleRef) {
    task?.dismiss()
    lifecycleRef.clear(false)
}
