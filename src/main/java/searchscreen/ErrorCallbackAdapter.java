package searchscreen;

import account.PaidServicesManager;
import account.TransitionManager;
import ru.dalmenix.search2.client.api.TaborError;

/**
 * Shows payment failures on the fragment itself rather than through its view model.
 */
public final class ErrorCallbackAdapter implements PaidServicesManager.FailureListener {
    public final ServiceInvisibleFragment fragment;

    public ErrorCallbackAdapter(ServiceInvisibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override // account.PaidServicesManager.FailureListener
    public final void onFailure(TaborError taborError) {
        // The error goes to the fragment's TransitionManager. The view model receives no action for
        // a failure.
        fragment.getTransitionManager().showFragmentErrorText(fragment, taborError);
    }
}
