package app.ads.nativead

import android.content.Context
import com.yandex.mobile.ads.nativeads.NativeAdView
import yads.jr0

/** Shared factory: kind 0 creates a native ad view from a context, any other kind maps a string through the SDK. */
class ViewFactory(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // The cast fails at runtime if arg is not the type this kind expects.
            0 -> NativeAdView(arg as Context)
            else -> jr0.a(arg as String)
        }
}
