/*
 * Counts the messages stored for one profile by running a COUNT query through the repository's
 * message DAO. create copies the repository and profile id into a new instance, and invoke runs
 * that instance's body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class MessagesCountLambda(
        val repository: ChatRepository2,
        val profileId: Long,
        completion: Continuation<Any?>?
): SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>  {
        return MessagesCountLambda(repository, profileId, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any?  {
        return (create(p1, p2 as Continuation<*>) as MessagesCountLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        result.getOrThrow()
        val dao = repository.messageDao
        // Locks on the DAO's database object, so the query does not run alongside other code that
        // synchronizes on the same object.
        return synchronized (dao.database) {
            // The id is bound as a string argument, so profile 42 is passed as "42".
            val cursor = dao.query("SELECT COUNT(*) FROM MESSAGES WHERE PROFILE_ID = ?", profileId.toString())
            // use closes the cursor even if reading throws; a cursor with no row gives a count of
            // 0.
            cursor.use {
                if (it.moveToNext()) {
                    it.getInt(0)
                } else {
                    0
                }
            }
        }
    }
}
