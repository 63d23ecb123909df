/*
 * Supplies a no-op Long callback and moves a FormState to Completed.
 */
package app.settings.colortheme

import app.billing.cards.FormState

internal val onLongSkipped: (Long) -> Unit = {}

internal fun FormState.completedState() = copy(phase = FormState.Phase.Completed)
