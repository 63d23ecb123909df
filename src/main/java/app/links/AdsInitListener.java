package app.links;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Declares no members of its own, so all behaviour comes from InitializationListener.
 */
public final class AdsInitListener implements InitializationListener
{
}
