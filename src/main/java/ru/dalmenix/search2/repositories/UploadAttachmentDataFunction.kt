/*
 * A suspend lambda that saves a chat's attachments through the message DAO after dropping items
 * with repeated ids, then returns Unit. invoke builds a fresh copy for the completion and runs its
 * body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import app.profile.model.IdentifiedItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class UploadAttachmentDataFunction(
    val repository: ChatRepository2,
    val chatId: Long,
    val attachments: ArrayList<IdentifiedItem>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as UploadAttachmentDataFunction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val dao = repository.messageDao
        val seenIds = java.util.HashSet<Long>()
        val deduped = java.util.ArrayList<IdentifiedItem>()
        for (item in attachments) {
            // HashSet.add returns false for an id already seen, so the first item per id is kept
            // in its original order. For example, ids 3, 5, 3 save only the items with ids 3 and
            // 5.
            if (seenIds.add(item.id)) deduped.add(item)
        }
        dao.saveAttachments(chatId, deduped)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UploadAttachmentDataFunction(repository, chatId, attachments, completion as Continuation<Any?>)
    }
}
