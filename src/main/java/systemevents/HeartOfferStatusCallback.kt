/*
 * Routes a heart-offer status reply to one of three view model LiveData by its status, or posts
 * the error on failure.
 */
package systemevents

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand

internal class HeartOfferStatusCallback(
    private val command: GetHeartOfferStatusCommand,
    private val viewModel: SystemEventsViewModel,
    private val offerId: Long
) : CoreTaborClient.BaseCallback() {
    /**
     * Reads the status from the command object that the request filled in.
     */
    override fun onSuccess() {
        if (command.status == GetHeartOfferStatusCommand.Status.CONFIRMED) {
            viewModel.eventIdToRemove.setValue(offerId)
        } else if (command.status == GetHeartOfferStatusCommand.Status.REJECTED) {
            viewModel.eventIdToHide.setValue(offerId)
        } else {
            viewModel.eventIdToMark.setValue(offerId)
        }
    }

    override fun onFailure(error: TaborError) {
        viewModel.errors.setValue(error)
    }

}
