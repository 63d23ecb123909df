/*
 * Wraps a SupportFragment as a no-argument function that calls its selectFiles.
 */
package ru.dalmenix.search2.activities.support.ui

import ru.dalmenix.search2.activities.support.SupportFragment

internal class SelectFilesReference(private val receiver: SupportFragment): () -> Unit {
    override fun invoke() {
        receiver.selectFiles()
    }
}
