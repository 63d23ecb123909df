package app.ads.nativead

import androidx.compose.runtime.DisposableEffectResult

/** Disposable object used to satisfy Compose dispose requirements without side effects. */
class NoOpDisposable : DisposableEffectResult {
    /**
     * Empty: the effect acquires nothing that needs releasing.
     */
    override fun dispose() {
    }
}
