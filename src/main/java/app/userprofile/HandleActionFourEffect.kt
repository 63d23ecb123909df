/*
 * Turns the callback-based status update into a suspend call.
 */
package app.userprofile

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun handleActionFourEffect(viewModel: UserProfileViewModel, action: UserProfileAction.SubmitTextAction) {
    // Suspends until ContinuationApiCallback resumes this continuation, or until the coroutine is
    // cancelled.
    suspendCancellableCoroutine<Unit> { continuation ->
        viewModel.statusCommentsRepository.updateStatus(viewModel.profileId, action.text, ContinuationApiCallback(continuation))
    }
}
