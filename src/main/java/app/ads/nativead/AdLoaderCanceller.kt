package app.ads.nativead

import com.yandex.mobile.ads.nativeads.NativeAdLoader

/**
 * Cancels the Yandex ad load request when the awaiting coroutine is cancelled.
 */
class AdLoaderCanceller(private val loader: NativeAdLoader) : (Throwable?) -> Unit {
    /**
     * Runs when the coroutine is cancelled; whatever the cause, the SDK request is cancelled.
     */
    override fun invoke(cause: Throwable?) {
        loader.cancelLoading()
    }
}
