// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): told when the SDK has started.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
