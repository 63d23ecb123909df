/*
 * Composable body that remembers a ResetAction of kind 0 built from onToggle and the state, and
 * hands it to the slot as its close callback. Calling that callback invokes onToggle with null and
 * then sets the state to null.
 */
package app.overlay;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ToggleContent implements Function2 {
    public final kotlin.jvm.functions.Function1 onToggle;
    public final MutableState state;
    public final ComposableLambda slot;

    public ToggleContent(ComposableLambda slot, kotlin.jvm.functions.Function1 onToggle, MutableState state) {
        this.slot = slot;
        this.onToggle = onToggle;
        this.state = state;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        Composer composer = (Composer) changed;
        int state = ((Number) flags).intValue();
        // Bit 0 forces execution, and low bits other than 2 signal possible changes; otherwise the
        // group is skipped.
        if (composer.shouldExecute((state & 3) != 2, state & 1)) {
            kotlin.jvm.functions.Function1 toggle = onToggle;
            MutableState isOpen = this.state;
            // Only onToggle is checked, so the remembered ResetAction is rebuilt when onToggle
            // changes or nothing is stored yet. A different MutableState arriving with the same
            // onToggle keeps the old state captured.
            boolean invalidate = composer.changed(toggle);
            Object newState = composer.rememberedValue();
            if (invalidate || newState == Composer.Companion.getEmpty()) {
                newState = new app.overlay.ResetAction(0, toggle, isOpen);
                composer.updateRememberedValue(newState);
            }
            kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) newState;
            Integer local = 0;
            // The slot is called with 0 as its changed flags.
            slot.invoke(onClose, composer, local);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
