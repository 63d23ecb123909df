/*
 * Retries OkHttp calls to the rotation's domains, sending each attempt to the server
 * ServerRotation names at that moment and reporting each failure back so it can switch or ban
 * servers. Each pass re-reads currentServerUrl, so a switch made by setServerError applies to the
 * next try. Timeouts spend a budget of 5 tries and other I/O errors a budget of 10. Every response
 * also spends one of the 10, and only codes accepted by isServerResponse end the loop early. A
 * LastAttempt tag on the request, when present, receives the last request sent and its attempt
 * count.
 */
package ru.dalmenix.search2.client.api

import android.util.Log
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val ATTEMPT_TIMEOUT_MS: Long = 100
private const val MAX_TIMEOUT_ATTEMPTS = 5
private const val MAX_ATTEMPTS = 10

internal class ServerRotationInterceptor(private val serverRotation: ServerRotation?) : Interceptor {
    /**
     * Per-request record, found through the request's tag, of the last request sent and its
     * attempt number; only code in this module can set it.
     */
    class LastAttempt {
        var request: Request? = null
            private set
        var number = 0
            private set

        internal operator fun set(request: Request, number: Int) {
            this.request = request
            this.number = number
        }
    }

    companion object {
        @JvmStatic
        fun isServerResponse(code: Int): Boolean {
            return code == 200 ||
                    code == 304 ||
                    code == 404 ||
                    code == 500 ||
                    code == 502
        }
    }

    /**
     * Without a rotation or a current server, the request goes out on its own url.
     */
    private fun requestOnServer(request: Request, server: String?): Request {
        if (serverRotation != null && server != null) {
            return request.newBuilder().url(serverRotation.routeUrl(request.url, server)).build()
        }
        return request
    }

    private fun setServerError(server: String?, attempts: Int) {
        if (server != null && serverRotation != null) {
            serverRotation.setServerError(server, attempts)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val baseRequest = chain.request()
        // Hosts outside the rotation domains get no retries; with no rotation at all, every
        // request runs through the retry loop on its own url.
        if (serverRotation != null && !serverRotation.containsDomainOf(baseRequest.url.host)) {
            return chain.proceed(baseRequest)
        }
        val lastAttempt = baseRequest.tag(LastAttempt::class.java)
        var timeoutAttempts = MAX_TIMEOUT_ATTEMPTS
        var attempts = MAX_ATTEMPTS
        var response: Response
        var call: Request
        while (true) {
            val serverUrl = serverRotation?.currentServerUrl
            call = requestOnServer(baseRequest, serverUrl)
            Log.d("TaborHttpClient", "Call request: $call")
            try {
                response = chain.proceed(call)
                Log.d("TaborHttpClient", "Call responded: $call")
            } catch (e: IOException) {
                // A cancelled call is rethrown at once, neither counted against the server nor
                // retried.
                if (chain.call().isCanceled()) {
                    throw e
                }
                Log.e("TaborHttpClient", "Call failure: $call - $e")
                // Passes the failures so far before this one, because the budgets are decremented
                // below: the first I/O error passes 0 and the third passes 2, the number at which
                // ServerRotation switches servers.
                setServerError(serverUrl, (MAX_ATTEMPTS - attempts) + (MAX_TIMEOUT_ATTEMPTS - timeoutAttempts))
                try {
                    Thread.sleep(ATTEMPT_TIMEOUT_MS)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
                // Once either budget reaches zero, the loop ends by rethrowing the error.
                if (e is SocketTimeoutException) --timeoutAttempts else --attempts
                if (timeoutAttempts <= 0 || attempts <= 0) {
                    // After 5 timeouts, the count recorded is the timeouts spent; otherwise it is
                    // the other attempts spent.
                    if (timeoutAttempts == 0) {
                        lastAttempt?.set(call, MAX_TIMEOUT_ATTEMPTS - timeoutAttempts)
                    } else {
                        lastAttempt?.set(call, MAX_ATTEMPTS - attempts)
                    }
                    throw e
                }
                continue
            }
            // Decremented before the code check, so the first bad response reports 1 to
            // setServerError and the second reports 2.
            --attempts
            if (isServerResponse(response.code)) {
                break
            }
            setServerError(serverUrl, (MAX_ATTEMPTS - attempts) + (MAX_TIMEOUT_ATTEMPTS - timeoutAttempts))
            // After the tenth attempt, the last bad response is returned as it is, not thrown.
            if (attempts <= 0) {
                break
            }
            // The discarded response's body is closed before the next try so its connection is not
            // held.
            response.body?.close()
        }
        // Counts responses and non-timeout errors: one timeout followed by a 200 records 1.
        lastAttempt?.set(call, MAX_ATTEMPTS - attempts)
        return response
    }
}
