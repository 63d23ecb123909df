package searchscreen;

import account.PaidServicesManager;
import service.invisible.ui.ServiceInvisibleStateUi;

/**
 * Relays payment loading changes from PaidServicesManager to the fragment's view model.
 */
public final class BooleanCallbackAdapter implements PaidServicesManager.LoadingListener {
    public final ServiceInvisibleFragment f$0;

    public BooleanCallbackAdapter(ServiceInvisibleFragment serviceInvisibleFragment) {
        this.f$0 = serviceInvisibleFragment;
    }

    @Override // account.PaidServicesManager.LoadingListener
    public final void onLoadingChanged(boolean loading) {
        ServiceInvisibleFragment serviceInvisibleFragment = this.f$0;
        // Both true and false are forwarded, each as one PaymentProgressChanged carrying the same
        // flag.
        serviceInvisibleFragment.getViewModel().dispatch(new ServiceInvisibleStateUi.ServiceInvisibleAction.PaymentProgressChanged(loading));
    }
}
