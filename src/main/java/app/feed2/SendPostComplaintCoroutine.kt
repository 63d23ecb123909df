package app.feed2

import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.repositories.PostCommentaryRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun PostActionsDialog.PostCommentsViewModel.sendPostComplaint(postId: Long, reason: ComplaintReason, comment: String?, hide: Boolean) =
    suspendCoroutine<Unit> {
        // Suspends until the callback resumes the continuation; a failure is rethrown there as
        // TaborErrorException. A missing comment is sent as empty text.
        commentsRepo.reportComment(
            postId,
            reason,
            comment.orEmpty(),
            object : PostCommentaryRepository.ComplaintCallback {
                override fun onSuccess() {
                    it.resume(Unit)
                }

                override fun onFailure(error: TaborError?) {
                    it.resumeWithException(TaborErrorException(error))
                }
            }
        )
    }
