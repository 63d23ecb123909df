package app.ads;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {
    public final /* synthetic */ NativeAdsListFragment fragment;

    @Override // ru.dalmenix.search2.client.ConnectivityService.OnStateChangeListener
    public final void onStateChange(boolean connected) {
        NativeAdsListFragment nativeAdsListFragment = this.fragment;
        nativeAdsListFragment.networkState.k(null, Boolean.valueOf(connected));
        if (connected) {
            nativeAdsListFragment.reload();
        }
    }

    public ConnectivityListener(NativeAdsListFragment nativeAdsListFragment) {
        this.fragment = nativeAdsListFragment;
    }
}
