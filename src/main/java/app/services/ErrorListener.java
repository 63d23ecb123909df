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
        VipServiceBuyFragment vipServiceBuyFragment = this.fragment;
        // Delegates every failure to the fragment's errorHandler, passing the fragment as the
        // first argument.
        vipServiceBuyFragment.errorHandler.handleError(vipServiceBuyFragment, taborError);
    }
}
