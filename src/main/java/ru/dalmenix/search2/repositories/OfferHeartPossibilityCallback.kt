/*
 * Resumes a coroutine waiting on a heart-possibility check with a HeartPossibilityResult. On
 * failure the result is chosen from the TaborError codes, and on success it is SuccessResult. Both
 * paths clear the repository's heartPossible flag.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetOfferHeartPossibilityCommand
import ru.dalmenix.search2.TaborErrorException
import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.repositories.OfferHeartRepository.HeartPossibilityResult

/**
 * BaseCallback for GetOfferHeartPossibilityCommand.
 */
internal class OfferHeartPossibilityCallback(
    private val repository: OfferHeartRepository,
    private val waiter: CancellableContinuation<HeartPossibilityResult>,
    private val command: GetOfferHeartPossibilityCommand,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        val cont = waiter
        // Resuming is skipped once the waiting coroutine is no longer active, for example after
        // cancellation.
        if (cont.isActive) {
            // Codes are checked in this order, so an error carrying both 105 and 100 gives
            // ForbiddenResult. Code 100 counts as success, and 110 or 112 carry the first error
            // text.
            val state: HeartPossibilityResult? = when {
                error.hasError(105) -> HeartPossibilityResult.ForbiddenResult
                error.hasError(100) -> HeartPossibilityResult.SuccessResult
                error.hasError(110) || error.hasError(112) ->
                    HeartPossibilityResult.HeartPossibilityMessage(error.firstErrorText)
                error.hasError(114) -> HeartPossibilityResult.UnavailableResult
                else -> null
            }
            if (state != null) {
                cont.resume(state)
            } else {
                // Any other code fails the waiting coroutine with a TaborErrorException that wraps
                // the error.
                cont.resumeWithException(TaborErrorException(error))
            }
        }
        repository.heartPossible.value = false
    }

    override fun onSuccess() {
        repository.heartPossible.value = false
        command.status
        val cont = waiter
        if (cont.isActive) {
            cont.resume(HeartPossibilityResult.SuccessResult)
        }
    }
}
