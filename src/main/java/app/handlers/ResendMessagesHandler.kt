/*
 * Resends messages from the last day still in SendPending or Sending state. At construction it
 * resends once if the network is up and registers a NetworkStateListener that shares the
 * connectivity flag, so each reconnect resends again. resend reads the messages under the database
 * lock, sets isResending and one second later launches asyncResend, which clears the flag.
 */
package app.handlers

import android.os.Handler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.dao.MessageDao
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState
import app.dispatch.BalanceTracker

internal class ResendMessagesHandler(
    val connectivity: ConnectivityService,
    val client: CoreTaborClient,
    val messageDao: MessageDao,
    val bus: BalanceTracker
) {
    /**
     * Set before the delayed launch, so calls during the one-second wait are ignored too.
     */
    var isResending = false

    /**
     * Created without a Looper argument, it uses the constructing thread's Looper, so the handler
     * must be built on a thread that has one.
     */
    private val handler = Handler()

    /** Each batch is sent in a coroutine of this scope, on the main thread. */
    private val scope = MainScope()

    init {
        val state = Ref.BooleanRef()
        state.element = connectivity.isNetworkConnectionAvailable

        if (state.element) {
            resend()
        }
        connectivity.registerListener(NetworkStateListener(state, this))
    }

    fun resend() {
        if (!isResending) {
            val time = DateTime.now().minusDays(1)
            val pendingMessages = ArrayList<MessageData>()
            // Messages of the last day that are still waiting to be sent
            synchronized(messageDao.database) {
                val cursor = messageDao.query(
                    "SELECT LOCAL_ID, PROFILE_ID, FROM_ID, MESSAGE_ID, MESSAGE, PUT_TIME, UNREAD, VOICE_URL, VOICE_DURATION, POST_ID, CALL_DIRECTION, CALL_TYPE, CALL_DURATION, CALL_STATUS, IS_EDITED FROM MESSAGES WHERE PUT_TIME > ? AND (UNREAD = ? OR UNREAD = ?)ORDER BY PUT_TIME, MESSAGE_ID",
                    BaseDao.formatDateTime(time), BaseDao.formatMessageState(MessageState.SendPending), BaseDao.formatMessageState(MessageState.Sending)
                )
                while (cursor.moveToNext()) {
                    pendingMessages.add(messageDao.readMessage(cursor))
                }
                cursor.close()
            }
            isResending = true
            handler.postDelayed({ scope.launch { asyncResend(this@ResendMessagesHandler, pendingMessages) } }, 1000)
        }
    }
}
