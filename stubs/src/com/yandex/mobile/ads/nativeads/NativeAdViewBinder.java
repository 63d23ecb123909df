// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Which view of the ad view shows which asset, keyed by the asset name. */
public class NativeAdViewBinder {
    private final NativeAdView nativeAdView;
    private final Map<String, View> assetViews;

    NativeAdViewBinder(NativeAdView nativeAdView, Map<String, View> assetViews) {
        this.nativeAdView = nativeAdView;
        this.assetViews = assetViews;
    }

    public static class Builder {
        private final NativeAdView nativeAdView;
        private final Map<String, View> assetViews = new HashMap<>();

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        private Builder put(String asset, View view) {
            assetViews.put(asset, view);
            return this;
        }

        public Builder setMediaView(MediaView view) { return put("media", view); }

        public Builder setTitleView(TextView view) { return put("title", view); }

        public Builder setBodyView(TextView view) { return put("body", view); }

        public Builder setFeedbackView(ImageView view) { return put("feedback", view); }

        public Builder setIconView(ImageView view) { return put("icon", view); }

        public Builder setFaviconView(ImageView view) { return put("favicon", view); }

        public Builder setDomainView(TextView view) { return put("domain", view); }

        public Builder setSponsoredView(TextView view) { return put("sponsored", view); }

        public Builder setPriceView(TextView view) { return put("price", view); }

        public Builder setCallToActionView(View view) { return put("call_to_action", view); }

        public Builder setWarningView(TextView view) { return put("warning", view); }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(nativeAdView, new HashMap<>(assetViews));
        }
    }
}
