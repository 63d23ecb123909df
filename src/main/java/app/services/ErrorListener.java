package app.services;

import account.PaidServicesManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorListener implements PaidServicesManager.FailureListener {

    public final VipServiceBuyFragment fragment;

    public ErrorListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onFailure(TaborError taborError) {
        // Every failure is shown over the fragment through the transition manager.
        fragment.getPurchaseHelper().showError(fragment, taborError);
    }
}
