package ru.dalmenix.search2.features.ads

import app.ads.nativead.NativeAdItem
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import ru.dalmenix.search2.presentation.ui.components.YandexAd
import ru.dalmenix.search2.presentation.ui.components.bindNativeAd

/**
 * One native ad loaded by NativeAdsRepository at timestamp. Once destroyed it drops the ad, then
 * draws nothing and creates no view.
 */
class NativeAdDelegate(val timestamp: Long, ad: NativeAd) {

    private var ad: NativeAd? = ad

    @Composable
    fun Draw(size: NativeAdsRepository.SizeType, modifier: Modifier = Modifier) {
        ad?.let { YandexAd(it, size, modifier) }

        // Keyed on Unit, so the ad is dropped once when Draw leaves the composition.
        DisposableEffect(Unit) {
            onDispose {
                destroy()
            }
        }
    }

    fun destroy() {
        ad = null
    }

    /** The ad as the screens' lists hold it, while it is not destroyed. */
    fun toItem(): NativeAdItem? = ad?.let { NativeAdItem(timestamp, it) }

    fun createView(context: Context, size: NativeAdsRepository.SizeType): FrameLayout? {
        val current = ad ?: return null
        return NativeAdView(context).also { it.bindNativeAd(current, size) }
    }
}
