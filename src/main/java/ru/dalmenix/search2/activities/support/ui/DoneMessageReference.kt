/*
 * Wraps a SupportChat as a no-argument function that calls its doneMessage.
 */
package ru.dalmenix.search2.activities.support.ui

import ru.dalmenix.search2.activities.support.model.SupportChat

internal class DoneMessageReference(private val receiver: SupportChat): () -> Unit {
    override fun invoke() {
        receiver.doneMessage()
    }
}
