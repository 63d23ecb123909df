/*
 * Keeps a pinned dialog in step with the profile as a coroutine body: an ignored profile's dialog
 * is unpinned, and otherwise the dialog list is emitted again. invoke makes a new instance per
 * call.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import ru.dalmenix.search2.data.ProfileData

class PinnedDialogStateSync(
    val profileData: ProfileData,
    val repository: PinnedDialogsRepository,
    val dialogId: Long,
    continuation: Continuation<Any?>,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>) =
        PinnedDialogStateSync(profileData, repository, dialogId, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>) =
        (create(p1, p2) as PinnedDialogStateSync).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any {
        // Exactly one repository call runs, chosen by isIgnored at the moment the body executes.
        if (profileData.profileInfo.isIgnored) {
            repository.unpinDialog(dialogId)
        } else {
            repository.emitDialogs()
        }
        return Unit
    }
}
