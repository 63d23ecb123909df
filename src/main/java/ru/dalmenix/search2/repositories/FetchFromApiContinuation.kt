/*
 * Holds the suspended state of FriendsRepository.fetchFromApi (page, list type, command, last
 * result and a step label). When resumed, it stores the result, sets the label's sign bit and
 * calls fetchFromApi again with itself as the continuation.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand
import ru.dalmenix.search2.data.enums.FriendListType

internal class FetchFromApiContinuation(
    val repository: FriendsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var page: Int = 0

    var listType: FriendListType? = null

    var command: GetFriendsCommand? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE

        return repository.fetchFromApi(
            page = 0,
            listType = null,
            continuation = this
        )
    }

}
