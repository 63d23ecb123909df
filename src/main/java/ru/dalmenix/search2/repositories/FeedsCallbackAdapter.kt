/*
 * Bridges FeedsRepository's load callback into a cancellable coroutine. A successful load resumes
 * the waiting coroutine with the feed list. An error resumes it with a TaborErrorException that
 * wraps the possibly null TaborError.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.feed.FeedListData

/**
 * Адаптер ответа на запрос данных о лентах.
 */
class FeedsCallbackAdapter(private val continuation: CancellableContinuation<List<FeedListData>>) :
    FeedsRepository.FeedsLoadCallback {

    override fun onSuccess(feeds: List<FeedListData>) {
        // A continuation that is cancelled or already resumed is no longer active, so a late reply
        // is dropped instead of resumed again.
        if (continuation.isActive) {
            continuation.resume(feeds)
        }
    }

    override fun onError(error: TaborError?) {
        if (continuation.isActive) {
            continuation.resumeWithException(TaborErrorException(error))
        }
    }
}
