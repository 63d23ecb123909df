package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetOfferHeartPossibilityCommand
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.OfferHeartRepository.OfferHeartState

/**
 * BaseCallback for GetOfferHeartPossibilityCommand.
 */
internal class OfferHeartPossibilityCallback(
    private val repository: OfferHeartRepository,
    private val waiter: CoroutineScopeHolder,
    private val command: GetOfferHeartPossibilityCommand,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        val cont = waiter.scope
        // The waiter is resumed only while its scope is active.
        if (cont.isActive) {
            // Known error codes become states for the caller; any other error reaches the caller
            // as a TaborErrorException.
            val state: OfferHeartState? = when {
                error.hasError(105) -> OfferHeartState.NoPhotosState
                error.hasError(100) -> OfferHeartState.OfferState
                error.hasError(110) || error.hasError(112) ->
                    OfferHeartState.HintState(error.firstErrorText)
                error.hasError(114) -> OfferHeartState.WaitedState
                else -> null
            }
            if (state != null) {
                cont.resume(state)
            } else {
                cont.resumeWithException(TaborErrorException(error))
            }
        }
        // heartPossible is reset on failure as on success, even when the waiter is not resumed.
        repository.heartPossible.value = false
    }

    override fun onSuccess() {
        repository.heartPossible.value = false
        command.status
        val cont = waiter.scope
        if (cont.isActive) {
            cont.resume(OfferHeartState.OfferState)
        }
    }
}
