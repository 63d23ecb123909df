/*
 * Replaces the friend list snapshot of one list type in the repository's itemsByType map. The
 * LiveData for that type is created with an empty snapshot on first use. A copy of friends is then
 * stored together with a total count derived by transform from the previous one.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.FriendListSnapshot
import ru.dalmenix.search2.data.enums.FriendListType

internal class UpdateSnapshotAction(
    private val repository: FriendsRepository,
    private val type: FriendListType,
    private val friends: List<FriendData>,
    private val transform: (Int?) -> Int?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val itemsByType = repository.itemsByType
        val targetLiveData = itemsByType.getOrPut(type) {
            MutableLiveData(FriendListSnapshot())
        }

        val data = friends.toList()
        // transform gets null when the LiveData holds no snapshot. For example, with { it?.plus(1)
        // } and a previous total of 10, the new snapshot's total is 11.
        val countTransform = targetLiveData.value?.totalCount.let(transform)
        targetLiveData.value = FriendListSnapshot(data, countTransform)

        return Unit
    }
}
