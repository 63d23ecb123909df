// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

public class NativeAdWarning {
    private final String value;

    public NativeAdWarning(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
