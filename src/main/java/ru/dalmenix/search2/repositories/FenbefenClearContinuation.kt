/*
 * Clears all cached and stored fenbefen entries for the mediator's sympathy type, written as a
 * coroutine body. create builds a new instance bound to the same repository and mediator. invoke
 * runs that instance at once. invokeSuspend empties the in-memory list under the cache lock, then
 * asks the DAO to clear the same type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class FenbefenClearContinuation(
    val repository: FenbefenRepository,
    val remoteMediator: FenbefenRepository.FenbefenRemoteMediator,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FenbefenClearContinuation(repository, remoteMediator, completion)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as FenbefenClearContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val fenbefenDao = repository.fenbefenDao;
        val sympathyType = remoteMediator.sympathyType;
        // Drop the cached list for this type under the cache lock
        synchronized(fenbefenDao.cache) {
            val list = fenbefenDao.cache.get(sympathyType) as MutableList<*>?;
            if (list != null) {
                list.clear();
            }
        }
        // The DAO clear runs outside the synchronized block, after the in-memory list has been
        // emptied.
        fenbefenDao.clearType(sympathyType);
        return Unit;
    }
}
