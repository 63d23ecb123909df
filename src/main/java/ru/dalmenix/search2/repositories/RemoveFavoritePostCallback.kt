/*
 * After the server confirms that a favorite post was removed, drops it from the cached favorites
 * feed list and from the FAVORITES_POSTS table, then calls completion.onSuccess. A failure goes
 * straight to completion.onError.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedsCommand

class RemoveFavoritePostCallback(
        private val repository: FeedsRepository,
        private val postId: Long,
        private val completion: FeedsRepository.CompletionCallback
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val dataRepository = repository.dataRepository
        val searchType = GetFeedsCommand.SearchType.FAVORITES_POSTS
        // The lookup key is the search type's hash times 961, so it has to match the key the
        // favorites list was cached under in feedListsByKey.
        val key = searchType.hashCode() * 31 * 31
        // The list edit and the DELETE both run under the database lock, and completion runs only
        // after both are done.
        synchronized(dataRepository.database) {
            // With no cached list only the in-memory removal is skipped; the DELETE still runs
            // and completion still runs.
            val list = dataRepository.feedListsByKey[key]
            var index = 0
            while (list != null && index < list.size) {
                val item = list[index]
                if (item.post.id == postId) {
                    // Only the first matching item is removed, and then updateCache refreshes that
                    // key. The loop breaks right after, because removeAt shifts the later items
                    // down.
                    list.removeAt(index)
                    dataRepository.updateCache(key)
                    break
                }
                index++
            }
            val statement = dataRepository.beginTransaction()
            statement.execute("DELETE FROM FAVORITES_POSTS WHERE POST_ID = ?", postId.toString())
            statement.close()
        }
        completion.onSuccess()
    }

    override fun onFailure(error: TaborError?) {
        completion.onError(error)
    }
}
