package app.links;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Handed to the ads SDK at start-up; nothing waits for or reacts to the end of its
 * initialization.
 */
public final class AdsInitListener implements InitializationListener
{
    @Override
    public void onInitializationCompleted() {
    }
}
