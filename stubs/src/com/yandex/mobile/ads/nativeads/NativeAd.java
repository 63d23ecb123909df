// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    NativeAdAssets getAdAssets();

    void bindNativeAd(NativeAdViewBinder binder);
}
