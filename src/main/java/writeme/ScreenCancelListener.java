/*
 * When the PaidServicesManager reports insufficient funds, sends
 * ServiceWriteMeEvent.PaymentNotEnoughMoney to the PaymentScreen's view model through its i
 * method.
 */
package writeme;

import account.PaidServicesManager;

import ln.k_2;

import jw.ServiceWriteMeStateUi;

public final class ScreenCancelListener implements PaidServicesManager.InsufficientFundsListener {
    public final PaymentScreen screen;

    public ScreenCancelListener(PaymentScreen paymentScreen) {
        this.screen = paymentScreen;
    }

    @Override
    public final void onInsufficientFunds() {
        PaymentScreen paymentScreen = this.screen;
        k_2<Object>[] properties = PaymentScreen.properties;
        paymentScreen.getViewModel().i(ServiceWriteMeStateUi.ServiceWriteMeEvent.PaymentNotEnoughMoney.a);
    }
}
