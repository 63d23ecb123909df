/*
 * Adapts ChallengeResponseHandler to a typed function from AuthorizedCardResult to
 * Result<PollStatus>, casting its untyped return.
 */
package app.payment.polling

import app.http.Result
import payment2.AuthorizedCardResult

class ResponseAdapter(
    val handler: ChallengeResponseHandler
) : Function1<AuthorizedCardResult, Result<PollStatus>> {

    override fun invoke(p: AuthorizedCardResult): Result<PollStatus> {
        @Suppress("UNCHECKED_CAST")
        return handler.invoke(p) as Result<PollStatus>
    }
}
