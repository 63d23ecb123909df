/*
 * Handles a purchase that fails for lack of funds by showing a service-type money-info dialog
 * through the fragment's parent fragment manager.
 */
package app.services;

import account.PaidServicesManager;

import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment;
public final class BalanceListener implements PaidServicesManager.InsufficientFundsListener {

    public final VipServiceBuyFragment fragment;

    public BalanceListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onInsufficientFunds() {
        VipServiceBuyFragment vipServiceBuyFragment = this.fragment;
        // The shortfall comes from the fragment's current state. For example, cost 50 with balance
        // 30 gives 20, and the result turns negative if the balance already covers the cost.
        int missing = vipServiceBuyFragment.cost - vipServiceBuyFragment.profile.profileInfo.balance;
        MoneyInfoDialogFragment.Companion.newInstance(MoneyInfoDialogFragment.Type.SERVICE, missing).show(vipServiceBuyFragment.getParentFragmentManager(), null);
    }
}
