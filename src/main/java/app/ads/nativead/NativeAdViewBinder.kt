/*
 * Binds one native ad at a fixed size to a NativeAdView, with no render animation and no
 * impression callback.
 */
package app.ads.nativead

import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView

class NativeAdViewBinder(
    private val nativeAd: NativeAd,
    private val size: NavItem.Size,
) : (NativeAdView) -> Unit {
    override fun invoke(view: NativeAdView) {
        view.bindAdView(nativeAd, size, false, null)
    }
}
