/*
 * On a payment failure, passes the TaborError with the PaymentScreen to showFragmentErrorText. The
 * manager comes from the screen's transitionManager queried with PaymentScreen.properties[1], not
 * index 0.
 */
package writeme;

import account.PaidServicesManager;
import account.TransitionManager;

import ln.k_2;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorListener implements PaidServicesManager.FailureListener {
    public final PaymentScreen screen;

    public ErrorListener(PaymentScreen paymentScreen) {
        this.screen = paymentScreen;
    }

    @Override
    public final void onFailure2(TaborError error) {
        k_2<Object>[] properties = PaymentScreen.properties;
        PaymentScreen paymentScreen = this.screen;
        ((TransitionManager) paymentScreen.transitionManager.a(PaymentScreen.properties[1])).showFragmentErrorText(paymentScreen, error);
    }
}
