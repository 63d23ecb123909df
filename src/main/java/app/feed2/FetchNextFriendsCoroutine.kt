/*
 * Loads the next page of the all-friends list while holding the repository's AllFriends list lock.
 */
package app.feed2

import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.FetchFriendListPageAction
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SharePostViewModel.fetchNextFriends() {
    val currentData = allFriendsData.value
    // The next page is the last loaded FriendData's page plus one, or 0 when nothing is loaded;
    // for example, a last item on page 2 requests page 3.
    val next = (currentData?.lastOrNull() as FriendData?)?.let { it.page + 1 } ?: 0
    try {
        val repo = friendsRepo
        repo.withListLocks(arrayOf(FriendListType.AllFriends)) {
            FetchFriendListPageAction(next, FriendListType.AllFriends, repo)()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures other than cancellation are only logged and never reach the caller.
        e.printStackTrace()
    }
}
