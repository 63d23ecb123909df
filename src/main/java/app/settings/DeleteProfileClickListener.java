/*
 * Handles the delete-profile click by choosing one of two server requests from the view model's
 * removalScheduled flag. If removal is already scheduled it sends a RemoveProfileCancelingCommand;
 * otherwise it sends an IsProfileDeletePossibleCommand. Both go through the repository's client,
 * with the repository passed along. Each reply goes to a request callback that wraps a callback
 * built on the view model.
 */
package app.settings;

import android.view.View;

import ru.dalmenix.search2.client.commands.IsProfileDeletePossibleCommand;
import ru.dalmenix.search2.commands.RemoveProfileCancelingCommand;
import ru.dalmenix.search2.repositories.AuthStorage;
import ru.dalmenix.search2.repositories.CancelRemovalRequestCallback;
import ru.dalmenix.search2.repositories.DeletePossibleRequestCallback;
import ru.dalmenix.search2.repositories.RegistrationRepository;

public final class DeleteProfileClickListener implements View.OnClickListener {
    public final DeleteProfileFragment fragment;

    public DeleteProfileClickListener(DeleteProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveProfileRewardsViewModel viewModel = this.fragment.getViewModel();
        if (viewModel.removalScheduled) {
            RegistrationRepository registrationRepository = viewModel.getRepository();
            // The user id comes from the AuthStorage held by the view model's first delegated
            // property. CancelRemovalRequestCallback receives this id together with the repository
            // and the view-model callback.
            long j = ((AuthStorage) viewModel.authStorageDelegate.getValue(RemoveProfileRewardsViewModel.delegatedProperties[0])).getUserId();
            CancelRemovalCallback callback = new CancelRemovalCallback(viewModel);
            RemoveProfileCancelingCommand command = new RemoveProfileCancelingCommand();
            registrationRepository.client.request(registrationRepository, command, new CancelRemovalRequestCallback(registrationRepository, j, callback));
            // Returning here ensures that each click sends only one of the two requests.
            return;
        }
        RegistrationRepository registrationRepository2 = viewModel.getRepository();
        DeletePossibleCallback callback2 = new DeletePossibleCallback(viewModel);
        IsProfileDeletePossibleCommand command2 = new IsProfileDeletePossibleCommand();
        registrationRepository2.client.request(registrationRepository2, command2, new DeletePossibleRequestCallback(callback2, command2));
    }
}
