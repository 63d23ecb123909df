/*
 * When a paid-service purchase succeeds, sends ServiceWriteMeEvent.PaymentBought to the
 * PaymentScreen's view model through its i method.
 */
package writeme;

import account.PaidServicesManager;

import ln.k_2;

import jw.ServiceWriteMeStateUi;

public final class ScreenActionListener implements PaidServicesManager.SuccessListener {
    public final PaymentScreen screen;

    public ScreenActionListener(PaymentScreen paymentScreen) {
        this.screen = paymentScreen;
    }

    @Override
    public final void onSuccess2() {
        PaymentScreen paymentScreen = this.screen;
        k_2<Object>[] properties = PaymentScreen.properties;
        paymentScreen.getViewModel().i(ServiceWriteMeStateUi.ServiceWriteMeEvent.PaymentBought.a);
    }
}
