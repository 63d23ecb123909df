/*
 * Serves two callers through one class. With the no-argument constructor, it takes the friends and
 * indicators repositories from ServiceLocator and runs friendship actions, each inside
 * withListLocks for the list types that action touches. With the continuation constructor, it acts
 * as a UCallback that resumes a suspended file-listing call. Each method only works for the
 * matching constructor, because it casts primary and secondary to that constructor's types.
 */
package features.friends

import app.filepreview.FilePreviewViewModel
import app.filepreview.FileTimeStampComparator
import kotlin.coroutines.Continuation
import mint.dating.R
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.acceptAllFriendship
import ru.dalmenix.search2.repositories.AcceptFriendshipCoroutine
import ru.dalmenix.search2.repositories.CancelAllIgnoredContinuation
import ru.dalmenix.search2.repositories.cancelAllRequests
import ru.dalmenix.search2.repositories.FetchFriendListPageAction
import ru.dalmenix.search2.repositories.FriendsRepository
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.OutRequestsRequest
import ru.dalmenix.search2.repositories.RejectAllFriendshipCoroutine
import ru.dalmenix.search2.repositories.RejectFriendshipAction
import ru.dalmenix.search2.repositories.RemoveFriendshipTask
import org.quanotro.u_file_system.UCallback
import android.app.Application
import org.quanotro.u_file_system.UFile
import org.quanotro.utils.ServiceLocator
import app.vo.FileItemVO

// Holds either the friends/counters repositories or a file-listing continuation with its view model.
class FriendsListLoader : UCallback<List<UFile>> {
    /**
     * Typed Any? because the constructors store different types, and a cast to the other
     * constructor's type throws ClassCastException.
     */
    val primary: Any?
    val secondary: Any?

    constructor(
        continuation: Continuation<List<FileItemVO>>,
        viewModel: FilePreviewViewModel
    ) {
        primary = continuation
        secondary = viewModel
    }

    constructor() {
        primary = ServiceLocator.getService(FriendsRepository::class.java)
        secondary = ServiceLocator.getService(IndicatorsRepository::class.java)
    }

    /**
     * Runs acceptAllFriendship while holding withListLocks over both AllFriends and InRequests.
     */
    suspend fun refreshFriends() {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.AllFriends, FriendListType.InRequests)
        ) { (primary as FriendsRepository).acceptAllFriendship() }
    }

    /**
     * Uses the same two list types as refreshFriends, but runs AcceptFriendshipCoroutine for one
     * user id.
     */
    suspend fun refreshFriendsForUser(id: Long) {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.AllFriends, FriendListType.InRequests)
        ) { AcceptFriendshipCoroutine(primary as FriendsRepository, id).acceptFriendship() }
    }

    /**
     * Locks only IgnoreList and invokes CancelAllIgnoredContinuation as a function object.
     */
    suspend fun refreshIgnoreList() {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.IgnoreList)
        ) { CancelAllIgnoredContinuation(primary as FriendsRepository)() }
    }

    suspend fun refreshOutRequests() {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.OutRequests)
        ) { (primary as FriendsRepository).cancelAllRequests() }
    }

    /**
     * Per-user form of refreshIgnoreList, locking the same single list type.
     */
    suspend fun refreshIgnoreListForUser(id: Long) {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.IgnoreList)
        ) { CancelIgnoredContinuation(primary as FriendsRepository, id)() }
    }

    suspend fun refreshOutRequestsForUser(id: Long) {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.OutRequests)
        ) { OutRequestsRequest(primary as FriendsRepository, id)() }
    }

    /**
     * Fetches page i under a lock on the requested type, then reads that type's current items;
     * null becomes an empty list. Only entries whose page equals i are kept, so for i = 2, items
     * tagged page 1 or 3 are dropped.
     */
    suspend fun getFriendsByPage(i: Int, type: FriendListType): List<FriendData> =
        (primary as FriendsRepository).let {
            it.withListLocks(arrayOf(type)) { FetchFriendListPageAction(i, type, it)() }
            it.itemsFor(type)
                .value
                .orEmpty().filter { it.page == i }
        }

    /**
     * Locks InRequests and runs RejectAllFriendshipCoroutine; refreshInRequestsForUser does the
     * same for one id.
     */
    suspend fun refreshInRequests() {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.InRequests)
        ) { RejectAllFriendshipCoroutine(primary as FriendsRepository).run() }
    }

    suspend fun refreshInRequestsForUser(id: Long) {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.InRequests)
        ) { RejectFriendshipAction(primary as FriendsRepository, id)() }
    }

    /**
     * Locks only AllFriends while RemoveFriendshipTask runs for the given id.
     */
    suspend fun refreshAllFriendsForUser(id: Long) {
        (primary as FriendsRepository).withListLocks(
            arrayOf(FriendListType.AllFriends)
        ) { RemoveFriendshipTask(primary as FriendsRepository, id).execute() }
    }

    /**
     * Ignores the error text it receives and always fails the continuation with a
     * TaborErrorException. The exception's message is the directory-is-empty string resource, read
     * through the view model's Application.
     */
    override fun onFailure(error: String) = (primary as Continuation<List<FileItemVO>>).resumeWith(
        Result.failure(
            TaborErrorException(
                TaborError.makeErrorWithString(
                    (secondary as FilePreviewViewModel).getApplication<Application>().getString(
                        R.string.file_system_activity_directory_is_empty
                    )
                )
            )
        )
    )

    /**
     * Sorts the files with FileTimeStampComparator, wraps each one in FileItemVO and resumes the
     * caller with the list. A continuation is resumed once, so only one of these callbacks should
     * fire per instance.
     */
    override fun onSuccess(data: List<UFile>) {
        (primary as Continuation<List<FileItemVO>>).resumeWith(
            Result.success(
                data.sortedWith(FileTimeStampComparator())
                    .map(::FileItemVO)
            )
        )
    }
}
