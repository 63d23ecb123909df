package app.feed2

import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.repositories.PostCommentaryCallbackAdapter
import kotlin.coroutines.suspendCoroutine

internal suspend fun FeedItemContextMenuDialog.FeedItemContextMenuViewModel.sendPostComplaint(postId: Long, reason: ComplaintReason, comment: String?, hide: Boolean) =
    suspendCoroutine<Unit> {
        // Suspends until the adapter resumes the continuation. Resuming it a second time throws.
        commentsRepo.reportComment(
            postId,
            reason,
            comment,
            PostCommentaryCallbackAdapter(it)
        )
    }
