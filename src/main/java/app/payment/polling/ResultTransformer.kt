/*
 * Chains the handler onto a request Result through flatMap, wrapping it in a ResponseAdapter for
 * typing.
 */
package app.payment.polling

import app.http.Result
import payment2.AuthorizedCardResult

class ResultTransformer(
    val handler: ChallengeResponseHandler
) : Function1<Result<AuthorizedCardResult>, Result<PollStatus>> {

    override fun invoke(p: Result<AuthorizedCardResult>): Result<PollStatus> {
        return p.flatMap(ResponseAdapter(handler))
    }
}
