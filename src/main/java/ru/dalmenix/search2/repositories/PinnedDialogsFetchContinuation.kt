/*
 * Triggers a fetch of pinned dialogs through the repository.
 */
package ru.dalmenix.search2.repositories

class PinnedDialogsFetchContinuation(
    private val repository: PinnedDialogsRepository
) {
    suspend operator fun invoke() {
        repository.fetchPinnedDialogs()
    }
}
