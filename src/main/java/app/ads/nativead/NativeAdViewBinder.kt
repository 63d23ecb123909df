package app.ads.nativead

import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView

class NativeAdViewBinder(
    private val nativeAd: NativeAd,
    private val size: NativeAdsRepository.Size,
) : (NativeAdView) -> Unit {
    /**
     * Binds without render animation or impression callback, unlike createAdView.
     */
    override fun invoke(view: NativeAdView) {
        NativeAdRenderer.bindAdView(view, nativeAd, size, false, null)
    }
}
