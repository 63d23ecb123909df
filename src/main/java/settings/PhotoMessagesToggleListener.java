/*
 * Handles a toggle of the photo-messages switch. If no save is in progress, it sets the loading
 * flags and sends a PutWithoutPhotoMessagesSettingsCommand carrying the new checked value through
 * CoreTaborClient, with a PutWithoutPhotoMessagesSettingsCallback for the reply. If a save is in
 * progress, it sets the switch back to its previous state.
 */
package settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.client.CoreTaborClient;

import ru.dalmenix.search2.client.commands.PutWithoutPhotoMessagesSettingsCommand;
import ru.dalmenix.search2.repositories.PutWithoutPhotoMessagesSettingsCallback;
import ru.dalmenix.search2.repositories.ServicesRepository;

public final class PhotoMessagesToggleListener implements Function1 {
    public final MessagesSettingsFragment fragment;

    public PhotoMessagesToggleListener(MessagesSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // when unboxed.
        final boolean checked = ((Boolean) value).booleanValue();
        if (!fragment.getViewModel().getWithoutPhotoSettingsLoading()) {
            final MessagesSettingsViewModel viewModel = fragment.getViewModel();
            // The flag is set before the request goes out, so any toggle arriving while it remains
            // true takes the revert branch instead of sending again.
            viewModel.setWithoutPhotoSettingsLoading(true);
            viewModel.getLoadingState().setValue(Boolean.TRUE);
            ServicesRepository servicesRepo = viewModel.getMServicesRepo();
            // The callback is built from this holder and the very command instance that is sent.
            final ViewModelHolder viewModelHolder = new ViewModelHolder(viewModel);
            final PutWithoutPhotoMessagesSettingsCommand putWithoutPhotoMessagesSettingsCommand = new PutWithoutPhotoMessagesSettingsCommand(checked);
            // Sent through the app's client on behalf of the services repository.
            ServiceLocator.getService(CoreTaborClient.class).request(servicesRepo, putWithoutPhotoMessagesSettingsCommand,
                    new PutWithoutPhotoMessagesSettingsCallback(viewModelHolder, putWithoutPhotoMessagesSettingsCommand));
        } else {
            // A request is already running: undo the user's toggle
            fragment.getBinding().photoMessagesSwitch.setChecked(!checked);
        }
        return Unit.INSTANCE;
    }
}
