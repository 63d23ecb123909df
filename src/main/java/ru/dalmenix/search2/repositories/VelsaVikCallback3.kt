/*
 * Ends a GetVelsaVikByCountryCommand request for a waiting coroutine. On success it clears
 * loading, publishes the command's country and data to the state holder and resumes the
 * continuation with Unit. On failure it clears loading and resumes it with a TaborErrorException.
 * The state holder is updated before the resume, so the resumed caller already sees the new
 * values.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.repositories.ContinuationCallback
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.services.GetVelsaVikByCountryCommand
import ru.dalmenix.search2.TaborErrorException

internal class VelsaVikCallback3(
    private val stateHolder: ProfileStateHolder,
    private val command: GetVelsaVikByCountryCommand,
    private val continuationHolder: ContinuationCallback,
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        stateHolder.loading.setValue(false)
        stateHolder.country.setValue(command.country)
        stateHolder.velsaVik.setValue(command.velsaVikData)
        val continuation = continuationHolder.continuation
        // A continuation that is no longer active is left untouched, so an answer that arrives
        // after cancellation does not resume it.
        if (continuation.isActive)
            continuation.resumeWith(Result.success(Unit))
    }

    override fun onFailure(error: TaborError) {
        stateHolder.loading.setValue(false)
        val continuation = continuationHolder.continuation
        if (continuation.isActive)
            continuation.resumeWith(Result.failure(TaborErrorException(error)))
    }
}
