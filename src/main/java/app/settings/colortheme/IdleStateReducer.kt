package app.settings.colortheme

import app.billing.cards.FormState

internal val onActionIgnored: (UiAction) -> Unit = {}

/**
 * Null stays null, 0 stays 0 rather than becoming -1, and 3 gives 2.
 */
internal val decrementOrNull: (Int?) -> Int? = { value -> value?.let { (it - 1).coerceAtLeast(0) } }

internal fun FormState.idleState() = copy(phase = FormState.Phase.Idle)
