package app.services;

import account.PaidServicesManager;

public final class ProgressVisibilityListener implements PaidServicesManager.LoadingListener {

    public final VipServiceBuyFragment fragment;

    public ProgressVisibilityListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden progress bar takes no layout space.
        this.fragment.progressView.setVisibility(loading ? 0 : 8);
    }
}
