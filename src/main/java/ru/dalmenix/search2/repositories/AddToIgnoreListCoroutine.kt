/*
 * Adds one profile to the ignore list as a coroutine body. invoke copies repository and profileId
 * into a fresh instance bound to the caller's continuation, then runs invokeSuspend on that
 * instance.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import ru.dalmenix.search2.data.enums.FriendListType

class AddToIgnoreListCoroutine(
  val repository: ChatRepository2,
  val profileId: Long,
  continuation: Continuation<Any?>,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  override fun create(value: Any?, completion: Continuation<*>) =
    AddToIgnoreListCoroutine(repository, profileId, completion as Continuation<Any?>)
      as Continuation<Unit>

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>) =
    (create(p1, p2) as AddToIgnoreListCoroutine).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?) {
    // The DAO call has no suspension point, so the whole body finishes in one pass and returns
    // Unit.
    repository.contactDao.addToList(profileId, FriendListType.IgnoreList)
  }
}
