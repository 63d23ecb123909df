/*
 * Starts a KeyboardHeightProvider that reports to a KeyboardHeightListener on state. It returns a
 * KeyboardHeightDisposable holding the provider. Activity must be a non-null AppCompatActivity, or
 * the cast fails.
 */
package app.chat.ui

import androidx.appcompat.app.AppCompatActivity
import ru.dalmenix.search2.utils.keyboard.KeyboardHeightProvider

class KeyboardHeightEffect(
    val activity: c.s_2?,
    val state: androidx.compose.runtime.MutableState<KeyboardState>,
) : (p1.o0_2) -> Any {

    override fun invoke(scope: p1.o0_2): Any {
        val provider = KeyboardHeightProvider(activity as AppCompatActivity)
        provider.setKeyboardHeightObserver(KeyboardHeightListener(state))
        provider.start()
        return KeyboardHeightDisposable(provider)
    }
}
