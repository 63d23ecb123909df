/*
 * Wraps one loaded native ad, either a NativeAd or a c_2, and shows it either in Compose through
 * Draw or as a classic view through createView. Draw and createView both dispatch on the source's
 * runtime type; any other type draws nothing and gives no view.
 */
package ru.dalmenix.search2.presentation.ads

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import r5.c_2
import r5.e_2
import ru.dalmenix.search2.presentation.ui.components.GoogleAd
import ru.dalmenix.search2.presentation.ui.components.YandexAd
import ru.dalmenix.search2.presentation.ui.components.bindNativeAd
import ru.dalmenix.search2.presentation.ui.components.populateNativeAdView

class NativeAdDelegate(val timestamp: Long, private val source: Any) {
    @Composable
    fun Draw(size: NativeAdsRepository.SizeType, modifier: Modifier = Modifier) {
        when (source) {
            is NativeAd -> {
                YandexAd(source, size, modifier)
            }

            is c_2 -> {
                GoogleAd(source, size, modifier)
            }

            else -> {
            }
        }

        // Keyed on Unit, the effect stays for as long as Draw is in composition; leaving it calls
        // dispose, which calls a() only on a c_2 source.
        DisposableEffect(Unit) {
            onDispose {
                dispose()
            }
        }
    }

    fun dispose() {
        (source as? c_2)?.a()
    }

    /**
     * NativeAd is bound into a NativeAdView, and c_2 fills an e_2 container; the result is null
     * for other sources.
     */
    fun createView(context: Context, size: NativeAdsRepository.SizeType): FrameLayout? {
        return when (source) {
            is NativeAd -> {
                NativeAdView(context).also { it.bindNativeAd(source, size) }
            }

            is c_2 -> {
                e_2(context).also {
                    it.populateNativeAdView(source, size)
                }
            }

            else -> {
                null
            }
        }
    }
}
