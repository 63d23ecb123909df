/*
 * Disposable-effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.superlike2

import androidx.compose.runtime.DisposableEffectResult

private class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
    }

}
