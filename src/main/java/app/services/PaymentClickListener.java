/*
 * On a pay click, calls the fragment's loadServices with the fragment's own serviceListeners;
 * ServiceBuyFragment overrides loadServices to hand that object to its activity's
 * onPaymentSelected.
 */
package app.services;

import android.view.View;

public final class PaymentClickListener implements View.OnClickListener {

    public final VipServiceBuyFragment fragment;

    public PaymentClickListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onClick(View view) {
        VipServiceBuyFragment vipServiceBuyFragment = this.fragment;
        vipServiceBuyFragment.loadServices(vipServiceBuyFragment.serviceListeners);
    }
}
