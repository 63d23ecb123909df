/*
 * Handles one callback argument in one of two ways chosen by the kind fixed at construction. Kind
 * 0 shows a string as a toast on an agreement screen. Any other kind handles a messages-settings
 * switch toggle. There, the view model's man-settings loading flag decides whether the change is
 * undone on screen or sent to the server as a put command. The reply goes to a
 * MessagesSettingsCallback that holds the same view model and command.
 */
package agreement;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.PutManMessagesSettingsCommand;
import ru.dalmenix.search2.repositories.MessagesSettingsCallback;
import ru.dalmenix.search2.repositories.ServicesRepository;

import settings.MessagesSettingsFragment;
import settings.MessagesSettingsViewModel;

public final class SettingsLambda implements Function1 {

    public final int kind;
    public final Fragment target;

    public SettingsLambda(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            // kind 0: target must be an AgreementFragment and value a String, shown as a short
            // toast.
            case 0:
                AgreementFragment agreementFragment = (AgreementFragment) target;
                String message = (String) value;
                Toast.makeText(agreementFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                MessagesSettingsFragment settingsFragment = (MessagesSettingsFragment) target;
                Boolean checked = (Boolean) value;
                // While a previous request is still marked loading, the toggle is refused by
                // flipping the switch back to its prior state; for example, a tap to true sets it
                // to false again.
                if (settingsFragment.getViewModel().getManSettingsLoading()) {
                    settingsFragment.getBinding().allowMessagesSwitch.setChecked(!checked.booleanValue());
                } else {
                    MessagesSettingsViewModel viewModel = settingsFragment.getViewModel();
                    boolean status = checked.booleanValue();
                    // The flag is raised before the request is sent, so toggles that arrive before
                    // the reply take the refusal branch above.
                    viewModel.setManSettingsLoading(true);
                    viewModel.getLoadingState().setValue(Boolean.TRUE);
                    ServicesRepository servicesRepo = viewModel.getMServicesRepo();
                    PutManMessagesSettingsCommand command = new PutManMessagesSettingsCommand(status);
                    // Sent through the app's client on behalf of the services repository.
                    ServiceLocator.getService(CoreTaborClient.class).request(servicesRepo, command, new MessagesSettingsCallback(viewModel, command));
                }
                return Unit.INSTANCE;
        }
    }
}
