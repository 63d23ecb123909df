/*
 * Refetches the first comment page after waiting, and doubles the wait on each call.
 */
package app.status

import app.ui.dialogs.FaqUpdateHandler
import kotlinx.coroutines.delay

internal suspend fun firstPageRetry(viewModel: NewStatusCommentListViewModel) {
    // The wait uses the value from before doubling. Starting from onResume's 2000 ms, successive
    // waits are 2000, 4000, 8000 and 16000, then 30000 because 32000 is capped.
    delay(viewModel.pollIntervalMillis)
    // Exponential back-off, capped at 30 seconds
    viewModel.pollIntervalMillis = minOf(
        viewModel.pollIntervalMillis * 2,
        30000L
    )
    viewModel.timerHandle?.cancel(null)
    viewModel.statusCommentsRepo.fetchStatusComments(
        0,
        viewModel.profileId,
        true,
        FaqUpdateHandler(3, viewModel)
    )
}
