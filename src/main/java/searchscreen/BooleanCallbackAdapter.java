/*
 * Forwards PaidServicesManager loading changes to the view model: each onLoadingChanged call wraps
 * the flag in a new PaymentProgressChanged action, so both true and false are dispatched.
 */
package searchscreen;

import account.PaidServicesManager;
import service.invisible.ui.ServiceInvisibleStateUi;

public final class BooleanCallbackAdapter implements PaidServicesManager.LoadingListener {
    public final ServiceInvisibleFragment fragment;

    public BooleanCallbackAdapter(ServiceInvisibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override // account.PaidServicesManager.LoadingListener
    public final void onLoadingChanged(boolean loading) {
        fragment.getViewModel().dispatch(new ServiceInvisibleStateUi.ServiceInvisibleAction.PaymentProgressChanged(loading));
    }
}
