/*
 * Sends a sympathy vote to the server on the IO dispatcher and suspends until the server answers.
 * The view model's mode sets the you-liked flag, which goes into both the command and its callback
 * so the two agree.
 */
package fenbefen.search

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.PostSympathyVoteCommand
import ru.dalmenix.search2.repositories.PostSympathyVoteCallback
import ru.dalmenix.search2.repositories.VoteResultHandler

internal suspend fun FenbefenSearchViewModel.processVoteRequest(
    voteData: VoteData
) = withContext(Dispatchers.IO) {
    val repository = fenbefenRepo
    val user = voteData.user
    val vote = voteData.voteType
    // The flag is true only in YOU_LIKED mode.
    val youLiked = mode == FenbefenSearchMode.YOU_LIKED

    // the callback resumes the coroutine once the server has answered
    suspendCoroutine<Unit> { continuation ->
        val userId = user.id
        val isAdUser: Boolean = user.isAdUser
        val superVoteIn = user.superVoteIn
        // The coroutine stays suspended until resultHandler resumes continuation. If it never
        // does, processVoteRequest never returns.
        val resultHandler = VoteResultHandler(continuation)
        val like = vote.isLike
        val command = PostSympathyVoteCommand(userId, vote, isAdUser, youLiked, true)
        repository.client.request(
            repository,
            command,
            PostSympathyVoteCallback(repository, userId, vote, youLiked, superVoteIn, like, command, resultHandler)
        )
    }
}
