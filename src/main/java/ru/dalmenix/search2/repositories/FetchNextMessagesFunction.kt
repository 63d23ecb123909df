/*
 * A suspend lambda that stores the older messages carried by a GetOldMessagesCommand for one chat
 * and returns the stored copy. All database work runs while holding the database object's monitor.
 * Other code synchronized on that object cannot interleave with the copy, id assignment, deletion
 * and write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.commands.messages.GetOldMessagesCommand
import ru.dalmenix.search2.dao.DbHelper
import ru.dalmenix.search2.dao.MessageDao
import ru.dalmenix.search2.data.MessageData

class FetchNextMessagesFunction(
    val repository: ChatRepository2,
    val chatId: Long,
    val afterMessageId: Long,
    val command: GetOldMessagesCommand,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FetchNextMessagesFunction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val dao: MessageDao = repository.messageDao
        val messageDataList: List<MessageData> = command.messageDataList
        return synchronized(dao.database) {
            val list = MessageDao.copyMessages(messageDataList)
            // assignLocalIds runs both before the write and again after session.close(), so it is
            // applied to the list as written too.
            dao.assignLocalIds(list)
            val session: DbHelper.WriteSession = dao.beginTransaction()
            // Before the new page is written, rows are deleted for chatId relative to
            // afterMessageId, passing the page's size.
            dao.deleteMessagesBefore(session, chatId, afterMessageId, list.size)
            MessageDao.writeMessages(session, list)
            session.close()
            dao.assignLocalIds(list)
            list
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FetchNextMessagesFunction(repository, chatId, afterMessageId, command, completion as Continuation<Any?>)
    }
}
