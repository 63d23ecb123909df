/*
 * Wraps a SupportChat as a no-argument function that calls its clearError.
 */
package ru.dalmenix.search2.activities.support.ui

import ru.dalmenix.search2.activities.support.model.SupportChat

internal class ClearErrorReference(private val receiver: SupportChat): () -> Unit {
    override fun invoke() {
        receiver.clearError()
    }
}
