package app.ads.nativead

import com.yandex.mobile.ads.nativeads.NativeBulkAdLoader

/**
 * Cancels the Yandex bulk-load request when the awaiting coroutine is cancelled.
 */
class BulkAdLoaderCanceller(private val loader: NativeBulkAdLoader) : (Throwable?) -> Unit {
    /**
     * Runs when the coroutine is cancelled; whatever the cause, the SDK request is cancelled.
     */
    override fun invoke(cause: Throwable?) {
        loader.cancelLoading()
    }
}
