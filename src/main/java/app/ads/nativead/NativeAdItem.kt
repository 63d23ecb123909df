/*
 * Holds an id and a loaded native ad, and renders the ad either as Compose content or as a newly
 * created, bound NativeAdView.
 */
package app.ads.nativead

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView

/** Wrapper around a loaded native ad. */
class NativeAdItem(
    val id: Long,
    source: NativeAd,
) {
    /**
     * Because this is typed as Any, both renderers check its type, and anything that is not a
     * NativeAd yields no content and a null view.
     */
    val source: Any = source

    @Composable
    fun Content(size: NavItem.Size, modifier: Modifier) {
        when (source) {
            is NativeAd -> ComposeNativeAd(source, size, modifier)
        }
        // Keyed on Unit, so the effect runs once on entering composition and its disposal does
        // nothing.
        DisposableEffect(Unit) {
            NoOpDisposable()
        }
    }

    fun createAdView(
        context: Context,
        size: NavItem.Size,
        animateOnRender: Boolean,
        onImpression: (() -> Unit)?
    ): NativeAdView? =
        when (source) {
            is NativeAd -> NativeAdView(context).apply {
                bindAdView(source, size, animateOnRender, onImpression)
            }

            else -> null
        }
}
