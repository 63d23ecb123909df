/*
 * Loads one friend-list page unless it is already loaded and fresh. The list's empty flag is true
 * during the attempt and is reset in finally. A logger timestamp, keyed by a name built from the
 * page number and list type, decides whether the page counts as recent within 5000 ms.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.FriendListType

internal class FetchFriendListPageAction(
    private val pageNumber: Int,
    private val listType: FriendListType,
    private val repository: FriendsRepository
) {
    suspend operator fun invoke() {
        val logName = "fetchFriendListPage($pageNumber, ${listType.name})"
        try {
            repository.emptyFor(listType).value = true

            // The page is skipped when it is already loaded and was refreshed recently
            fun isActual() : Boolean {
                // A page that is not yet in loadedPages for this list type is always fetched.
                return if (!repository.loadedPages.getValue(listType).contains(pageNumber)) {
                    false
                } else if (repository.snapshotsByType[listType]?.value?.totalCount != null && repository.logger.isRecent(5000L, logName)) {
                    // When the load is skipped, the loading flag becomes true only if the cached
                    // item list is null or empty.
                    repository.loadingFor(listType).value = repository.itemsFor(listType).value.orEmpty().isEmpty()
                    true
                } else {
                    false
                }
            }
            if (!isActual()) {
                // The time is recorded before the load, so the 5000 ms window counts from the
                // start of the request.
                repository.logger.recordTime(logName)
                repository.loadPage(pageNumber, listType)
            }
        } catch (e: Exception) {
            // Removing the record on failure lets the next call retry at once instead of waiting
            // out the 5000 ms window.
            repository.logger.remove(logName)
            throw e
        } finally {
            repository.emptyFor(listType).value = false
        }
    }
}
