/*
 * Resumes a cancellable coroutine with the whole list from a batch ad load, or fails it with an
 * AdLoadException built from the request error.
 */
package app.ads.nativead

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoadListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Listener that bridges callback-style completion to a Kotlin continuation for batch loading.
 */
class BulkAdLoadListener(private val continuation: CancellableContinuation<List<NativeAd>>) : NativeBulkAdLoadListener {
    override fun onAdsLoaded(nativeAds: List<NativeAd>) {
        // Ignored once the coroutine is cancelled or already resumed; an empty batch still
        // resumes, with an empty list.
        if (!continuation.isActive) return
        continuation.resume(nativeAds)
    }

    override fun onAdsFailedToLoad(error: AdRequestError) {
        if (!continuation.isActive) return
        continuation.resumeWithException(AdLoadException(error.description, error.toString()))
    }
}
