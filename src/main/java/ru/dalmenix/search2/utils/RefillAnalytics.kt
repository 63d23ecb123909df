package ru.dalmenix.search2.utils

import android.app.Activity
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The balance-refill funnel for analytics. A refill screen opens (pending), an attempt begins with
 * its source, method and amount, the server accepts or rejects the request, and the attempt
 * completes paid or not. Each step is one event; an attempt's details are kept until it completes,
 * so that its completion carries them too.
 */
object RefillAnalytics {

    private class Attempt(val source: String?, val origin: String?, val method: String, val amount: Int)

    private val attempts = HashMap<String, Attempt>()

    private val metrica: MetricaRepository
        get() = ServiceLocator.getService(MetricaRepository::class.java)

    /**
     * A refill screen for method opened from activity; the source that opened it (the
     * refill_analytics_source extra of the activity's intent) is returned for the later steps.
     */
    @JvmStatic
    fun pending(activity: Activity, method: String): String? {
        val source = activity.intent?.getStringExtra("refill_analytics_source")
        val session = activity.intent?.getStringExtra("refill_analytics_session")
        metrica.postRefillEvent(
            "refill_pending",
            mapOf("method" to method, "source" to (source ?: ""), "session" to (session ?: ""))
        )
        return source
    }

    /** Starts the attempt requestId and returns its id, which the later steps pass back. */
    @JvmStatic
    @Synchronized
    fun begin(source: String?, origin: String?, method: String, amount: Int, requestId: String): String {
        val attempt = Attempt(source, origin, method, amount)
        attempts[requestId] = attempt
        metrica.postRefillEvent("refill_begin", parameters(requestId, attempt))
        return requestId
    }

    /** The server took the refill request of source. */
    @JvmStatic
    fun accepted(source: String?) {
        metrica.postRefillEvent("refill_accepted", mapOf("source" to (source ?: "")))
    }

    /** The server turned the refill request of source down with error. */
    @JvmStatic
    fun rejected(source: String?, error: TaborError?) {
        metrica.postRefillEvent(
            "refill_rejected",
            mapOf("source" to (source ?: ""), "error" to (error?.firstErrorCode ?: 0))
        )
    }

    /** Whether attemptId names an attempt that began and has not completed yet. */
    @JvmStatic
    @Synchronized
    fun isAccepted(attemptId: String?): Boolean = attemptId != null && attempts.containsKey(attemptId)

    /** Ends the attempt attemptId, paid or not. An unknown or null id reports the outcome alone. */
    @JvmStatic
    @Synchronized
    fun complete(attemptId: String?, success: Boolean) {
        val attempt = attemptId?.let { attempts.remove(it) }
        val parameters = parameters(attemptId, attempt) + ("success" to success)
        metrica.postRefillEvent("refill_complete", parameters)
    }

    /** Keeps the attempt ledger's attempts in sharedData (the ledger's save). */
    @JvmStatic
    fun onRefillAttempts(sharedData: SharedDataService, attempts: RefillAttempts) {
        sharedData.saveData(RefillAttempts::class.java, attempts)
    }

    private fun parameters(attemptId: String?, attempt: Attempt?): Map<String, Any> {
        val parameters = LinkedHashMap<String, Any>()
        parameters["attempt"] = attemptId ?: ""
        if (attempt != null) {
            parameters["source"] = attempt.source ?: ""
            parameters["origin"] = attempt.origin ?: ""
            parameters["method"] = attempt.method
            parameters["amount"] = attempt.amount
        }
        return parameters
    }
}
