/*
 * Adapts a KeyboardHeightProvider into a Compose DisposableEffectResult, so leaving the effect
 * closes that provider.
 */
package app.chat.ui

import androidx.compose.runtime.DisposableEffectResult
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider

private class KeyboardHeightDisposable(
    private val keyboardHeightProvider: KeyboardHeightProvider,
) : DisposableEffectResult {

    override fun dispose() {
        keyboardHeightProvider.close()
    }
}
