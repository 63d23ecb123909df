// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad network is contacted; starting completes at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
