/*
 * Turns a PaidServicesManager success callback into a view-model action: onSuccess dispatches the
 * PaymentBought singleton through the held ServiceInvisibleFragment's view model, which is looked
 * up when the callback fires rather than when the adapter is built.
 */
package searchscreen;

import account.PaidServicesManager;
import service.invisible.ui.ServiceInvisibleStateUi;

public final class ActionCallbackAdapter implements PaidServicesManager.SuccessListener {
    public final ServiceInvisibleFragment f$0;

    public ActionCallbackAdapter(ServiceInvisibleFragment serviceInvisibleFragment) {
        this.f$0 = serviceInvisibleFragment;
    }

    @Override // account.PaidServicesManager.SuccessListener
    public final void onSuccess() {
        ServiceInvisibleFragment serviceInvisibleFragment = this.f$0;
        serviceInvisibleFragment.getViewModel().dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.PaymentBought.INSTANCE);
    }
}
