package app.services;

import android.view.View;

import account.PaidServicesManager;

public final class ProgressVisibilityListener implements PaidServicesManager.LoadingListener {

    public final VipServiceBuyFragment fragment;

    public ProgressVisibilityListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // A hidden progress bar is GONE, so it takes no layout space.
        this.fragment.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
