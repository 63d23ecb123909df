/*
 * Resumes a cancellable coroutine with one loaded native ad wrapped in a list, or fails it with an
 * AdLoadException built from the request error.
 */
package app.ads.nativead

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Listener that bridges callback-style completion to a Kotlin continuation for single ad load.
 */
class AdLoadListener(private val continuation: CancellableContinuation<List<NativeAd>>) : NativeAdLoadListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        // Drops callbacks that arrive after cancellation or completion, because resuming an
        // already resumed continuation throws.
        if (!continuation.isActive) return
        continuation.resume(listOf(nativeAd))
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        if (!continuation.isActive) return
        continuation.resumeWithException(AdLoadException(error.description, error.toString()))
    }
}
