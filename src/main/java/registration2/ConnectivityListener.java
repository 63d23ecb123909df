/*
 * Relays connectivity changes to the view model's noConnection by calling its l with the negated
 * state, so a connected state (true) passes false.
 */
package registration2;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {
    public final RegistrationViewModel viewModel;

    public ConnectivityListener(RegistrationViewModel registrationViewModel) {
        this.viewModel = registrationViewModel;
    }

    @Override
    public final void onStateChange(boolean bl) {
        this.viewModel.noConnection.l(!bl);
    }
}
