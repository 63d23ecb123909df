/*
 * Observer that writes each reported keyboard height into a shared MutableState of KeyboardState.
 */
package app.chat.ui;

import ru.dalmenix.search2.utils.keyboard.KeyboardHeightObserver;

public final class KeyboardHeightListener implements KeyboardHeightObserver {
    public final androidx.compose.runtime.MutableState state;

    public KeyboardHeightListener(androidx.compose.runtime.MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void onKeyboardHeightChanged(int height, int orientation) {
        androidx.compose.runtime.MutableState mutableState = this.state;
        // Replaces the value with a copy. Under Kotlin's copy$default, mask 12 makes the false and
        // 0.0f arguments fall back to the current values, so only the height and the true flag
        // change. The orientation argument is ignored.
        mutableState.setValue(KeyboardState.copy$default((KeyboardState) mutableState.getValue(), height, true, false, 0.0f, 12));
    }
}
