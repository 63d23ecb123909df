/*
 * Repeats a card-status request and passes each result through responseMapper until it yields DONE
 * or an error. startPolling checks the timer's cancellation holder, issues the request, and sends
 * both success and failure into poll. poll rejects on a mapped error and completes through
 * SaveCardContinuation on DONE. On RETRY it waits timer.interval milliseconds on a background
 * executor, then calls startPolling again through ChallengeResponseHandler branch 0.
 */
package app.payment.polling

import api.ApiFetchCountryContinuation
import app.card.binding.CardStatusRequest
import app.http.ConstantFunction
import app.http.DelegatingExecutorService
import app.http.ExecuteAndResolve
import app.http.ExecutorCallback
import app.http.ExecutorPromise
import app.http.MessageException
import app.http.PromiseBase
import app.http.Promises
import app.http.Result
import app.http.ResultBuilder
import app.util.ResultFactory
import app.util.SaveCardContinuation
import payment2.AuthorizedCardResult
import ru.dalmenix.search2.repositories.ProtoUtils

class PollingLoop<T>(
    val store: CardStatusRequest,
    val responseMapper: ResultTransformer,
    val timer: ApiFetchCountryContinuation
) {

    /**
     * Incremented once per RETRY round.
     */
    var attempts = 0

    init {
        ProtoUtils.recordTimestamp(System.currentTimeMillis())
    }

    fun startPolling(): ResultBuilder<T> {
        // Cancellation is checked only at the start of a round, so a request already in flight
        // still completes and is mapped.
        val cancelToken = timer.cancellation as CacheEntryHolder?
        if (cancelToken != null && cancelToken.cancelled) {
            return Promises.rejected(PollingCancelledException("Polling cancelled", null))
        }

        @Suppress("UNCHECKED_CAST")
        val resultSource = store() as ResultBuilder<T>

        // Both listeners go to poll, so request errors reach responseMapper as failed Results; the
        // error must be a MessageException or the cast throws.
        return resultSource.withListeners(
            { response -> poll(this, ResultFactory.success(response)) },
            { error -> poll(this, ResultFactory.failure(error as MessageException)) }
        )
    }

    companion object {

        @JvmStatic
        fun poll(loop: PollingLoop<*>, rawResult: Result<*>): ResultBuilder<*> {
            @Suppress("UNCHECKED_CAST")
            val mapped = loop.responseMapper(rawResult as Result<AuthorizedCardResult>) as Result<PollStatus>

            // A handler failure, such as an undefined status or a bad redirect URL, rejects the
            // whole chain and stops polling.
            if (mapped.hasError()) {
                val error = mapped.error
                ProtoUtils.checkNotNull(error)
                return Promises.rejected(error!!)
            }

            return when (mapped.getValue()!!) {
                PollStatus.RETRY -> {
                    loop.attempts++

                    ProtoUtils.recordTimestamp(System.currentTimeMillis())
                    // For example, an interval of 2000 starts the next request about two seconds
                    // after this response was handled.
                    val delayMs = (loop.timer.interval as PollInterval).millis

                    val foreground = Promises.foreground
                    val background = Promises.background
                    val delayedExecutor = DelegatingExecutorService(background)
                    val delayedCall = ExecuteAndResolve(delayMs, delayedExecutor)
                    val callback = ExecutorCallback(delayedCall)
                    ExecutorPromise(foreground, callback)

                    // Completion of the delay is mapped to Unit, which branch 0 of
                    // ChallengeResponseHandler ignores before restarting polling.
                    val delayBuilder = delayedExecutor.promise.map(ConstantFunction(Unit))

                    return PromiseBase.chainWithRejection(
                        delayBuilder,
                        ChallengeResponseHandler(0, loop),
                        null,
                        5
                    )
                }

                // DONE completes from the raw request result, not from the mapped status.
                PollStatus.DONE -> SaveCardContinuation.fromResult(rawResult)
            }
        }
    }
}
