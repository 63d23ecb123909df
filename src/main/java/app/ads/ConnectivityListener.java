/*
 * Forwards connectivity changes from ConnectivityService to NativeAdsListFragment. Each state goes
 * into the fragment's network state, and a regained connection also calls onListRefresh.
 */
package app.ads;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {
    public final NativeAdsListFragment fragment;

    @Override // ru.dalmenix.search2.client.ConnectivityService.OnStateChangeListener
    public final void onStateChange(boolean connected) {
        // Boolean.valueOf boxes the flag because setValue takes an object. This runs before any
        // refresh.
        fragment.getNetworkState().setValue(Boolean.valueOf(connected));
        // Back online, the list loads again.
        if (connected) {
            fragment.onListRefresh();
        }
    }

    public ConnectivityListener(NativeAdsListFragment nativeAdsListFragment) {
        this.fragment = nativeAdsListFragment;
    }
}
