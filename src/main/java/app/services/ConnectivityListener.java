/*
 * Ties the buy screen's top-up and pay buttons to connectivity: on each state change, both are
 * enabled when connected and disabled when not.
 */
package app.services;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {

    public final VipServiceBuyFragment fragment;

    public ConnectivityListener(VipServiceBuyFragment vipServiceBuyFragment) {
        this.fragment = vipServiceBuyFragment;
    }

    @Override
    public final void onStateChange(boolean connected) {
        fragment.fullUpButton.setEnabled(connected);
        fragment.payButton.setEnabled(connected);
    }
}
