/*
 * On disposal, closes the provider's open menu session, if any, so its suspended
 * showTextContextMenu call can finish.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult

class ContextMenuDisposable(
    private val owner: BasicTextContextMenuProvider
) : DisposableEffectResult {
    override fun dispose() {
        owner.sessionState.value?.close()
    }
}
