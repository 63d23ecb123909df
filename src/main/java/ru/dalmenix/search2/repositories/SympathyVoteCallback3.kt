/*
 * Bridges the vote listener to a coroutine. A loaded voter resumes the continuation with that
 * voter, and a failure resumes it with a TaborErrorException wrapping the error. A continuation
 * can be resumed only once.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SympathyVoteCallback3(
    private val continuation: Continuation<SympathyVoteUser>,
) : FenbefenRepository.VoteListener {
    override fun onVoterLoaded(voter: SympathyVoteUser) {
        continuation.resume(voter)
    }

    override fun onFailure(error: TaborError) {
        continuation.resumeWithException(TaborErrorException(error))
    }
}
