/*
 * Takes the GetSympathyCounterCommand reply and, on success, passes the command's mutualCount and
 * youLikedCount to FenbefenRepository.updateCounters. The counts are read from the command when
 * the callback runs, so it must be paired with the command whose results it reports.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.sympathy.GetSympathyCounterCommand

internal class SympathyCounterCallback(
    private val repository: FenbefenRepository,
    private val command: GetSympathyCounterCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        repository.updateCounters(
            mutualCount = command.mutualCount,
            youLikedCount = command.youLikedCount,
        )
    }

    /**
     * On failure nothing is updated, so the repository keeps its previous counter values.
     */
    override fun onFailure(error: TaborError) {
    }

}
