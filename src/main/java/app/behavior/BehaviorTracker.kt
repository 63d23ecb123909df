/*
 * Records form focus and submit events together with the elapsed time since the previous event,
 * and ships them to a server session in batches. startSession loads a challenge digest, stores the
 * client, params and form id, and starts a worker coroutine that drains an unbounded channel of
 * batches and barriers in order. recordEvent appends to pendingEvents, and flushBatch moves full
 * batches into that channel. prepareSubmitDigest pauses recording, sends the leftover events,
 * waits on a barrier until the worker has sent them, and then loads a proof. reset tears
 * everything down so that a new digest starts from empty state.
 */
package app.behavior

import android.os.SystemClock
import androidx.compose.runtime.mutableStateListOf
import app.links.requestSuspend
import app.ui.flags.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.behavior.BehaviorChallengesCommand
import ru.dalmenix.search2.client.commands.behavior.BehaviourUpdateCommand

class BehaviorTracker {

    /**
     * elapsedRealtime is monotonic since boot, so changes to the wall clock do not distort the
     * deltas.
     */
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }
    private val transport = RealBehaviorTransport
    private val batchSize = 100
    /**
     * Events not yet handed to the worker; flushBatch removes from the front, so send order
     * matches record order.
     */
    private val pendingEvents = mutableStateListOf<BehaviorEvent>()
    private var lastTimeMillis: Long? = null
    private var lastValue: Int? = null
    private var focusSent = false
    private var paused = false
    /**
     * Non-null only while a session is running; startSession checks it together with the digest to
     * decide whether to reuse the session.
     */
    private var submitter: SendChannel<BehaviorSignal>? = null
    private var updateJob: Job? = null
    private var client: CoreTaborClient? = null
    private var formParams: BaseViewModel? = null
    private var formId: BehaviorChallengesCommand.FormId? = null
    private var lastFormDigest: String? = null

    /**
     * The worker handles signals one at a time, so a Barrier completes only after every Batch
     * queued before it has been sent.
     */
    private sealed interface BehaviorSignal {
        data class Batch(val events: List<BehaviorEvent>) : BehaviorSignal
        data class Barrier(val done: CompletableDeferred<Unit>) : BehaviorSignal
    }

    private suspend fun sendUpdateSafely(
        client: CoreTaborClient,
        formParams: BaseViewModel,
        formId: BehaviorChallengesCommand.FormId,
        formDigest: String,
        events: List<BehaviorEvent>,
    ) {
        // Failures are swallowed so that one failed update does not end the worker loop, while
        // cancellation is rethrown so cancel() still stops it.
        runCatching {
            client.requestSuspend(formParams, BehaviourUpdateCommand(formId, formDigest, events))
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    private fun recordEvent(
        type: BehaviorEventType,
        value: Int?,
        x: Float? = null,
        y: Float? = null,
        allowBatch: Boolean = true,
    ) {
        if (paused) return
        val now = clock()
        val previous = lastTimeMillis
        // The first event after a reset gets 0, and a backwards step is clamped to 0; for example,
        // previous 1000 and now 1250 give 250.
        val delta = if (previous == null) 0L else (now - previous).coerceAtLeast(0L)
        lastTimeMillis = now
        pendingEvents.add(BehaviorEvent(type.name, value, x, y, delta))
        if (allowBatch) flushBatch()
    }

    // Suspends until the worker has handled everything queued before the barrier, or the worker ends.
    private suspend fun awaitUpdatesIdle() {
        val channel = submitter ?: return
        val barrier = CompletableDeferred<Unit>()
        // A closed channel means reset already ran, so there is nothing to wait for.
        if (channel.trySend(BehaviorSignal.Barrier(barrier)).isClosed) return
        // If the worker ends before it reaches the barrier, this completes the barrier anyway so
        // await cannot hang.
        val handle = updateJob?.invokeOnCompletion { barrier.complete(Unit) }
        try {
            barrier.await()
        } finally {
            handle?.dispose()
        }
    }

    private fun reset() {
        // The channel is closed and then the job is cancelled, so queued batches may be dropped.
        submitter?.close()
        submitter = null
        updateJob?.cancel()
        updateJob = null
        client = null
        formParams = null
        formId = null
        lastFormDigest = null
        pendingEvents.clear()
        lastTimeMillis = null
        lastValue = null
        focusSent = false
    }

    private fun flushBatch() {
        val channel = submitter ?: return
        // Nothing is sent until 100 events are pending; the 100th recorded event triggers one
        // batch of 100, and the rest stay queued.
        if (batchSize <= 0 || pendingEvents.size < batchSize) return
        val batchSize = batchSize.coerceAtMost(pendingEvents.size)
        val batch = ArrayList<BehaviorEvent>(batchSize)
        repeat(batchSize) {
            batch.add(pendingEvents.removeAt(0))
        }
        if (batch.isEmpty()) return
        channel.trySend(BehaviorSignal.Batch(batch))
    }

    fun onFormFocus(value: Int?) {
        if (paused) return
        // A repeat focus with the same value is ignored, but only once at least one focus has been
        // sent.
        if (focusSent && lastValue == value) return
        lastValue = value
        focusSent = true
        recordEvent(BehaviorEventType.FOCUS, value)
    }

    fun onSubmit() {
        if (paused) return
        val currentValue = 6
        // Setting lastValue and focusSent here makes a later onFormFocus with the same value a
        // no-op.
        lastValue = currentValue
        focusSent = true
        recordEvent(BehaviorEventType.FOCUS, currentValue)
        recordEvent(BehaviorEventType.SUBMIT, currentValue)
    }

    private suspend fun prepareSubmitDigest(title: String): String? {
        // Returns null without pausing when there is no session or the digest is blank.
        val formDigest = lastFormDigest ?: return null
        if (formDigest.isBlank()) return null
        val client = client ?: return null
        val formParams = formParams ?: return null
        val formId = formId ?: return null

        // Pausing makes recordEvent ignore new events, so nothing arrives after the final batch;
        // the finally block lifts the pause even on failure.
        paused = true
        return try {
            if (pendingEvents.isNotEmpty()) {
                // Leftover events are sent regardless of batch size, so none are lost before the
                // proof is requested.
                val finalBatch = pendingEvents.toList()
                pendingEvents.clear()
                submitter?.trySend(BehaviorSignal.Batch(finalBatch))
            }
            awaitUpdatesIdle()
            transport.loadProof(client, formParams, formId, formDigest, title)
                ?.takeIf { it.isNotBlank() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any error other than cancellation yields null instead of propagating.
            null
        } finally {
            paused = false
        }
    }

    suspend fun startSession(
        scope: CoroutineScope,
        client: CoreTaborClient,
        formParams: BaseViewModel,
        formId: BehaviorChallengesCommand.FormId,
    ): String? {
        val formDigest = transport.loadChallenge(client, formParams, formId)
        // A missing challenge ends any running session.
        if (formDigest.isNullOrBlank()) {
            if (lastFormDigest != null) reset()
            return null
        }
        // The same digest with a live worker reuses the session, and its pending events are kept.
        if (formDigest == lastFormDigest && submitter != null) {
            return formDigest
        }
        reset()
        lastFormDigest = formDigest
        this.client = client
        this.formParams = formParams
        this.formId = formId

        val requests = Channel<BehaviorSignal>(Channel.UNLIMITED)
        submitter = requests
        // Parenting the SupervisorJob to the scope's Job cancels the worker along with the scope.
        updateJob = scope.launch(SupervisorJob(scope.coroutineContext[Job]) + Dispatchers.Default) {
            // The loop ends once reset closes the channel.
            for (request in requests) {
                when (request) {
                    is BehaviorSignal.Batch -> sendUpdateSafely(client, formParams, formId, formDigest, request.events)
                    is BehaviorSignal.Barrier -> request.done.complete(Unit)
                }
            }
        }
        return formDigest
    }

}
