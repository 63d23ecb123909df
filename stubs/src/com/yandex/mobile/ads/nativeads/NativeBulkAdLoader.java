// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** Every request ends in onAdsFailedToLoad with a no-fill error, unless the loader was cancelled before. */
public class NativeBulkAdLoader {
    private final Context context;
    private boolean cancelled;
    private NativeBulkAdLoadListener listener;

    public NativeBulkAdLoader(Context context) {
        this.context = context;
    }

    public void loadAds(AdRequest request, int count, NativeBulkAdLoadListener listener) {
        if (listener != null && !cancelled) {
            listener.onAdsFailedToLoad(new AdRequestError(AdRequestError.CODE_NO_FILL, "No ads for " + request.getAdUnitId()));
        }
    }

    public void setNativeBulkAdLoadListener(NativeBulkAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdRequestConfiguration configuration, int count) {
        if (listener != null && !cancelled) {
            listener.onAdsFailedToLoad(new AdRequestError(AdRequestError.CODE_NO_FILL, "No ads for " + configuration.getAdUnitId()));
        }
    }

    public void cancelLoading() {
        cancelled = true;
    }
}
