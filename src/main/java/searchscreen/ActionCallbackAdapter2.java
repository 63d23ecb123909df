/*
 * Turns a PaidServicesManager insufficient-funds callback into a view-model action:
 * onInsufficientFunds dispatches the PaymentNotEnoughMoney singleton through the held fragment's
 * view model, fetched on each call, and the adapter keeps no other state.
 */
package searchscreen;

import account.PaidServicesManager;
import service.invisible.ui.ServiceInvisibleStateUi;

public final class ActionCallbackAdapter2 implements PaidServicesManager.InsufficientFundsListener {
    public final ServiceInvisibleFragment f$0;

    public ActionCallbackAdapter2(ServiceInvisibleFragment serviceInvisibleFragment) {
        this.f$0 = serviceInvisibleFragment;
    }

    @Override // account.PaidServicesManager.InsufficientFundsListener
    public final void onInsufficientFunds() {
        ServiceInvisibleFragment serviceInvisibleFragment = this.f$0;
        serviceInvisibleFragment.getViewModel().dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.PaymentNotEnoughMoney.INSTANCE);
    }
}
