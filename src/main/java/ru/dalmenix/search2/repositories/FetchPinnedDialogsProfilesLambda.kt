/*
 * Builds, as a coroutine body, the pinned-dialog profiles paired with their messages. invoke
 * creates a fresh copy through create and runs invokeSuspend, which maps each dialog in the
 * command to a (profile, messages) pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.commands.DialogCommand

internal class FetchPinnedDialogsProfilesLambda(
    val command: DialogCommand,
    val repository: PinnedDialogsRepository,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?>
{
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FetchPinnedDialogsProfilesLambda(command, repository, completion);

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as FetchPinnedDialogsProfilesLambda).invokeSuspend(Result.success(Unit));

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The output matches command.dialogs one to one and keeps its order, so an empty dialog
        // list gives an empty list. The result argument is ignored.
        return command.dialogs.map { data ->
            Pair(
                repository.dialogDao.getProfile(data.id).apply {
                    profileInfo.name = data.userName
                    profileInfo.age = data.age
                    profileInfo.city = data.cityName
                    profileInfo.country = data.country
                    profileInfo.gender = data.gender
                    profileInfo.lastVisitTime = data.lastVisitTime
                    profileInfo.onlineStatus = data.online
                    profileInfo.avatar = data.avatar
                }, data.messages)
        }
    }
}
