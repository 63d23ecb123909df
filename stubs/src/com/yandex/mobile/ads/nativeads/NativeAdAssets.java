// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

/** The assets of an ad; the stand-in never loads one, so each asset is absent. */
public interface NativeAdAssets {
    String getTitle();

    String getBody();

    String getDomain();

    String getSponsored();

    String getPrice();

    String getCallToAction();

    NativeAdWarning getWarning();

    NativeAdImage getImage();

    NativeAdImage getIcon();

    NativeAdImage getFavicon();

    NativeAdMedia getMedia();

    boolean isFeedbackAvailable();
}
