// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** Every request ends in onAdFailedToLoad with a no-fill error, unless the loader was cancelled before. */
public class NativeAdLoader {
    private final Context context;
    private boolean cancelled;
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    public void loadAd(AdRequest request, NativeAdLoadListener listener) {
        if (listener != null && !cancelled) {
            listener.onAdFailedToLoad(new AdRequestError(AdRequestError.CODE_NO_FILL, "No ads for " + request.getAdUnitId()));
        }
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        if (listener != null && !cancelled) {
            listener.onAdFailedToLoad(new AdRequestError(AdRequestError.CODE_NO_FILL, "No ads for " + configuration.getAdUnitId()));
        }
    }

    public void cancelLoading() {
        cancelled = true;
    }
}
