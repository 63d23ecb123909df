package ru.dalmenix.search2.repositories

import app.settings.ProfileDeleteRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetRemoveRewardsCommand

/**
 * Reports the chosen deletion reason with whether a reward can be offered; a failed request
 * offers none.
 */
class GetRemoveRewardsCallback(
    private val request: ProfileDeleteRequest,
    private val command: GetRemoveRewardsCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        request.request.reasonEvent.value = Pair(request.reasonCode, command.available)
    }

    override fun onFailure(error: TaborError) {
        request.request.reasonEvent.value = Pair(request.reasonCode, false)
    }
}
