/*
 * Supplies a no-op Long callback and switches a FormState to list kind.
 */
package app.settings.colortheme

import app.billing.cards.FormState

internal val onLongIgnored: (Long) -> Unit = {}

internal fun FormState.listState() = copy(kind = FormState.FormKind.List)
