/*
 * Switches invisibility on or off optimistically: the new value goes into the view model's state
 * first, then the setting is sent to the server. On success a snackbar confirms it. A
 * TaborErrorException puts back the value from the state given at construction and shows the
 * error, while any other exception propagates.
 */
package searchscreen

import app.links.requestSuspend
import ru.dalmenix.search2.client.commands.services.PutInvisibleSettingsCommand
import ru.dalmenix.search2.TaborErrorException
import service.invisible.ui.ServiceInvisibleStateUi

internal class ChangeInvisibleEnabledAction(
    private val viewModel: ServiceInvisibleViewModel,
    private val enabled: Boolean,
    private val state: ServiceInvisibleStateUi,
) {
    suspend operator fun invoke() {
        viewModel.dispatchAction(ServiceInvisibleStateUi.ServiceInvisibleChange.ChangeInvisibleEnabled(enabled))
        try {
            val repository = viewModel.servicesRepository2
            requestSuspend(
                repository.client,
                repository,
                PutInvisibleSettingsCommand(enabled),
            )
            viewModel.sendEvent(ServiceInvisibleStateUi.ServiceInvisibleEffect.ShowInvisibleStateSnackbar(enabled))
        } catch (error: TaborErrorException) {
            // Rolls back to the state captured when this action was created, not to the view
            // model's current value.
            viewModel.dispatchAction(
                ServiceInvisibleStateUi.ServiceInvisibleChange.ChangeInvisibleEnabled(state.isInvisibleEnabled),
            )
            viewModel.sendEvent(ServiceInvisibleStateUi.ServiceInvisibleEffect.ShowError(error.error))
        }
    }
}
