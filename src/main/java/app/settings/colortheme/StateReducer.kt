/*
 * Supplies a no-op String callback and clears the filter's changed flag when sending.
 */
package app.settings.colortheme

import app.billing.cards.FormState

internal val onStringIgnored: (String) -> Unit = {}

internal fun FormState.sending() = copy(filter = filter.copy(changed = false))
