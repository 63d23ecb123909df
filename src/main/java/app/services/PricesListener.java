/*
 * Forwards loaded prices to the fragment's onPricesLoaded; in ServiceBuyFragment, the prices reach
 * the activity only while the fragment is still attached.
 */
package app.services;

import account.PaidServicesManager;

import ru.dalmenix.search2.data.PricesData;

public final class PricesListener implements PaidServicesManager.PricesCallback {

    public final VipServiceBuyFragment fragment;

    public PricesListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onPricesLoaded(PricesData pricesData) {
        this.fragment.onPricesLoaded(pricesData);
    }
}
