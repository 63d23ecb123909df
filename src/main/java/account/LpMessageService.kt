package account

import android.os.Handler
import app.dispatch.BalanceTracker
import app.dispatch.DispatchEventAction
import app.dispatch.DispatchValueAction
import android.os.Looper
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.search2.TimerFactory
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.services.eventfulness.events.CallAnswerEvent
import ru.dalmenix.search2.services.eventfulness.events.CallAnsweredEvent
import ru.dalmenix.search2.services.eventfulness.events.CallBusyEvent
import ru.dalmenix.search2.services.eventfulness.events.CallCandidateEvent
import ru.dalmenix.search2.services.eventfulness.events.CallErrorEvent
import ru.dalmenix.search2.services.eventfulness.events.CallLeavedEvent
import ru.dalmenix.search2.services.eventfulness.events.CallLeftEvent
import ru.dalmenix.search2.services.eventfulness.events.CallOfferEvent
import ru.dalmenix.search2.services.eventfulness.events.EditMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.Event
import ru.dalmenix.search2.services.eventfulness.events.NewMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.NewTicketMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.ReactionEvent
import ru.dalmenix.search2.services.eventfulness.events.TicketMessageEditEvent

/**
 * Reads the signed-in user's signals while the app runs: asks the server for a polling address
 * (PollingStarter, PollingServerCallback), long-polls it and posts each signal as an event on the
 * EventBus. A failed or refused poll, or no network, tries again after [RETRY_MS] with a fresh
 * address.
 */
class LpMessageService {

    @JvmField
    val connectivity: ConnectivityService = ServiceLocator.getService(ConnectivityService::class.java)

    @JvmField
    val coreClient: CoreTaborClient = ServiceLocator.getService(CoreTaborClient::class.java)

    private val main = Handler(Looper.getMainLooper())
    private val timers = TimerFactory()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val http = OkHttpClient.Builder()
        .readTimeout(POLL_SECONDS + 15, TimeUnit.SECONDS)
        .build()

    private var running = false
    private var retry: TimerFactory.Timer? = null
    private var poll: Job? = null

    /** Starts reading signals; a running service is left as it is. */
    fun start() {
        if (running) return
        running = true
        PollingStarter(this).run()
    }

    /** Stops the retry, the address request and the poll under way; their answers are dropped. */
    fun stop() {
        running = false
        retry?.stop()
        retry = null
        poll?.cancel()
        poll = null
        coreClient.unregisterCallbacks(this)
    }

    /** Tries again (address, then poll) after [RETRY_MS], while the service runs. */
    fun schedulePoll() {
        if (!running) return
        retry?.stop()
        retry = timers.start(RETRY_MS, true) {
            retry = null
            if (running) {
                PollingStarter(this).run()
            }
        }
    }

    /** Long-polls [url] until the service stops or a poll fails, which schedules a new start. */
    fun listen(url: String) {
        if (!running) return
        poll?.cancel()
        val address = url + (if (url.contains('?')) "&" else "?") + "timeout=" + POLL_SECONDS
        lateinit var job: Job
        job = scope.launch {
            while (isActive) {
                val signals = try {
                    read(address)
                } catch (e: Exception) {
                    null
                }
                if (!isActive) break
                if (signals == null) {
                    main.post {
                        if (poll === job) {
                            poll = null
                            schedulePoll()
                        }
                    }
                    break
                }
                main.post {
                    if (poll === job) {
                        handleSignals(signals)
                    }
                }
            }
        }
        poll = job
    }

    /** One poll: the signals of the answer, or null when the server answers with an error. */
    private fun read(address: String): SafeJsonArray? {
        http.newCall(Request.Builder().url(address).get().build()).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body?.string()?.trim() ?: return null
            return if (body.startsWith("[")) SafeJsonArray(body) else null
        }
    }

    companion object {
        private const val POLL_SECONDS = 25L
        private const val RETRY_MS = 5_000L

        /** Posts each signal that the app has an event for on the EventBus, in order. */
        @JvmStatic
        fun handleSignals(signals: SafeJsonArray) {
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            for (i in 0 until signals.length()) {
                if (!signals.isJsonObject(i)) continue
                val signal = signals.getJsonObject(i)
                val type = signal.getString("type")
                // A new message is one more unread message (the messages badge), counted before
                // its event is told, as the event's listeners read the count.
                if (type == "new_message") {
                    ServiceLocator.getService(CounterRepository::class.java).addCounter(CounterType.MessagesCount, 1)
                }
                eventOf(signal)?.let { eventBus.notifyCustomEvent(it) }
                val data = signal.getJsonObject("data")
                when (type) {
                    // A new message also marks its sender's dialog as updated (LastUpdatedTag), for
                    // the dialog list, the messages badge and the notifications.
                    "new_message" -> DispatchValueAction(ServiceLocator.getService(BalanceTracker::class.java), data.getLong("user_id")).invoke()
                    // A support answer is also told to the notifications (its sound, or a
                    // notification that opens the support chat).
                    "new_ticket_message" -> DispatchEventAction(
                        ServiceLocator.getService(BalanceTracker::class.java), data.getLong("user_id"), data.getInteger("ticket_id")
                    ).invoke()
                }
            }
        }

        private val compressedHttp by lazy { OkHttpClient() }
        private val compressedScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * The signals of a push too large to carry them (its "signals" value is
         * "[compressed#<url>]"): loads them from [url] (a gzip body is unpacked), handles them on
         * the main thread as [handleSignals] does and then tells [callback] whether they came.
         */
        @JvmStatic
        fun loadCompressedCall(url: String, callback: MappingFunction) {
            compressedScope.launch {
                val signals = try {
                    readCompressed(url)
                } catch (e: Exception) {
                    null
                }
                Handler(Looper.getMainLooper()).post {
                    if (signals != null) {
                        handleSignals(signals)
                    }
                    callback.onLoaded(signals != null)
                }
            }
        }

        /** The signals at [url], or null when the server answers with an error or no list. */
        private fun readCompressed(url: String): SafeJsonArray? {
            compressedHttp.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val bytes = response.body?.bytes() ?: return null
                val gzip = bytes.size > 1 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()
                val body = (if (gzip) GZIPInputStream(bytes.inputStream()).bufferedReader().use { it.readText() } else String(bytes)).trim()
                return if (body.startsWith("[")) SafeJsonArray(body) else null
            }
        }

        /**
         * A signal is {"type": ..., "data": {...}}; a call signal's data names the caller
         * (user_id), the call (call_status_id) and carries the other side's payload as a JSON
         * string (data). An edited message or a reaction names its author (user_id) and the message
         * (id); a support ticket's new or edited message names the ticket (ticket_id) and the
         * message (id).
         */
        private fun eventOf(signal: SafeJsonObject): Event? {
            val data = signal.getJsonObject("data")
            val fromId = data.getLong("user_id")
            val statusData = data.getLong("call_status_id").toString()
            val payload = SafeJsonObject(data.getString("data"))
            return when (signal.getString("type")) {
                "new_message" -> NewMessageEvent()
                "edit_message" -> EditMessageEvent(fromId, data.getLong("id"))
                "reaction" -> ReactionEvent(fromId, data.getLong("id"))
                "new_ticket_message" -> NewTicketMessageEvent(fromId, data.getInteger("ticket_id"))
                "edit_ticket_message" -> TicketMessageEditEvent(fromId, data.getInteger("ticket_id"), data.getInteger("id"))
                "call_offer" -> CallOfferEvent(fromId, statusData, payload.getString("sdp"))
                "call_answer" -> CallAnswerEvent(fromId, statusData, payload.getString("sdp"))
                "call_answered" -> CallAnsweredEvent(fromId, statusData)
                "call_candidate" -> CallCandidateEvent(
                    statusData, payload.getString("sdpMid"), payload.getInteger("sdpMLineIndex"),
                    payload.getString("candidate")
                )
                "call_leave" -> CallLeavedEvent(fromId, statusData)
                "call_left" -> CallLeftEvent(fromId, statusData)
                "call_busy" -> CallBusyEvent(fromId)
                "call_error" -> CallErrorEvent()
                else -> null
            }
        }
    }
}
