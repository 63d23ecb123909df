/*
 * Handles one step of polling a card binding's 3ds challenge: it turns a status response into a
 * PollStatus result, or, with branch 0, restarts a PollingLoop. A "success" status returns DONE. A
 * "wait_for_notification" status opens the redirect screen at most once per ChallengeSession and
 * posts the final result callback at most once, then returns RETRY. Any other status becomes a
 * failure. The session's two flags carry state across poll rounds, so the same ChallengeSession
 * must be used for every response of one binding.
 */
package app.payment.polling

import android.net.Uri
import app.card.binding.CardBindingContext
import app.http.MessageException
import app.http.UriHolder
import app.util.ResultFactory
import payment2.AuthorizedCardResult
import payment.binding.BindingErrorType
import payment2.InvalidRedirectUrlException
import payment.bridge.BindingCallbacks
import payment.bridge.ChatViewModelHolder
import java.net.URI

// Branch 0 restarts polling; any other branch handles a binding status response.
class ChallengeResponseHandler(
    val branch: Int,
    val owner: Any
) : Function1<Any?, Any?> {

    /**
     * The casts below sit outside the try block, so a wrong payload or owner type throws
     * ClassCastException to the caller instead of becoming a failure result.
     */
    override fun invoke(payload: Any?): Any? = when (branch) {

        // Owner must be a PollingLoop here; the payload is ignored and the new polling chain is
        // returned.
        0 -> (owner as PollingLoop<*>).startPolling()

        else -> {
            val response = payload as AuthorizedCardResult
            val session = owner as ChallengeSession
            val context = session.context

            val outcome = response.outcome
            val status = response.status

            when {
                // Statuses are compared as exact strings, so any other spelling falls to the
                // undefined-status branch.
                status == "success" -> {
                    ResultFactory.success(PollStatus.DONE)
                }

                status == "wait_for_notification" -> {
                    try {
                        val redirectUrl = response.redirectUrl
                        // The flag is set before the URL is parsed, so even an unparseable URL is
                        // tried only once per session.
                        if (redirectUrl != null && !session.redirectStarted) {
                            session.redirectStarted = true

                            // Passing the URL through java.net.URI first makes a malformed URL
                            // throw; any Throwable here gives null rather than escaping.
                            val redirectUri = try {
                                val normalized = URI(redirectUrl).toString()
                                UriHolder(Uri.parse(normalized))
                            } catch (_: Throwable) {
                                null
                            }

                            // A bad redirect URL ends polling with a failure instead of RETRY.
                            if (redirectUri == null) {
                                return ResultFactory.failure(
                                    InvalidRedirectUrlException.ErrorFactory.fromResponse(response)
                                )
                            } else {
                                // If the binding context reports cancellation nothing is posted,
                                // but redirectStarted stays set.
                                val token = (context.client.bindingContext as CardBindingContext).isCancelled()
                                if (!token) {
                                    val cfg = context.config
                                    cfg.dispatcher.post(ChatViewModelHolder(cfg.screenRef, cfg.router, redirectUri))
                                }
                            }
                        }

                        val resultEvent = (outcome == "success")

                        // Only "success" and "failed" outcomes are final. For example, outcome
                        // "failed" posts ResultTask(ref, false) once, and a later "failed"
                        // response posts nothing.
                        if ((resultEvent || outcome == "failed") && !session.finalStatusSent) {
                            session.finalStatusSent = true
                            val token = (context.client.bindingContext as CardBindingContext).isCancelled()
                            if (!token) {
                                val cfg = context.config
                                cfg.dispatcher.post(BindingCallbacks.ResultTask(cfg.resultCallbackRef, resultEvent))
                            }
                        }

                        // RETRY is returned even after a final outcome was posted, so polling
                        // continues until the status itself becomes "success".
                        ResultFactory.success(PollStatus.RETRY)
                    } catch (error: RuntimeException) {
                        val description = InvalidRedirectUrlException.ErrorFactory.describeResponse(response)
                        // A MessageException contributes only its message, while other exceptions
                        // use toString, which includes the class name.
                        val detail = if (error is MessageException) error.message else error.toString()

                        ResultFactory.failure(
                            InvalidRedirectUrlException(
                                "Failed to handle 3ds challenge for response: $description, error: \"$detail\"",
                                BindingErrorType.challengeHandlingError
                            )
                        )
                    }
                }

                else -> {
                    val desc = InvalidRedirectUrlException.ErrorFactory.describeResponse(response)
                    ResultFactory.failure(
                        InvalidRedirectUrlException(
                            "Undefined binding payment status: $desc",
                            BindingErrorType.undefinedStatus
                        )
                    )
                }
            }
        }
    }
}
