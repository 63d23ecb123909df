/*
 * Whenever the PaidServicesManager's loading state changes, wraps the new boolean in a
 * PaymentProgressChanged event. The event is sent to the PaymentScreen's view model through b,
 * unlike the i method used by the success and insufficient-funds listeners.
 */
package writeme;

import account.PaidServicesManager;

import ln.k_2;

import jw.ServiceWriteMeStateUi;

public final class ScreenToggleListener implements PaidServicesManager.LoadingListener {
    public final PaymentScreen screen;

    public ScreenToggleListener(PaymentScreen paymentScreen) {
        this.screen = paymentScreen;
    }

    @Override
    public final void onLoadingChanged(boolean isLoad) {
        PaymentScreen paymentScreen = this.screen;
        k_2<Object>[] properties = PaymentScreen.properties;
        paymentScreen.getViewModel().b(new ServiceWriteMeStateUi.ServiceWriteMeEvent.PaymentProgressChanged(isLoad));
    }
}
