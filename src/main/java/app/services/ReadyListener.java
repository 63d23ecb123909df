/*
 * On success, tells the fragment its buy screen is ready, then finishes the host activity if the
 * fragment reports itself refreshable.
 */
package app.services;

import account.PaidServicesManager;

public final class ReadyListener implements PaidServicesManager.SuccessListener {

    public final VipServiceBuyFragment fragment;

    public ReadyListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onSuccess() {
        VipServiceBuyFragment vipServiceBuyFragment = this.fragment;
        // This call comes first, so the ready hook still fires when the activity is finished
        // straight after.
        vipServiceBuyFragment.onBuyScreenReady();
        if (vipServiceBuyFragment.isRefreshable()) {
            vipServiceBuyFragment.getActivity().finish();
        }
    }
}
