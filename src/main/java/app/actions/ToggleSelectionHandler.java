/*
 * When built with enabled true, it passes its s3.b_2 argument to g on the editor's x5_2 state r
 * and returns true. When disabled, it does nothing and returns false.
 */
package app.actions;

import app.actions.f5_2;
import app.actions.x5_2;

import kotlin.jvm.functions.Function1;

public final class ToggleSelectionHandler implements Function1 {
    public final f5_2 editor;
    public final boolean enabled;

    public ToggleSelectionHandler(boolean enabled, f5_2 editor) {
        this.enabled = enabled;
        this.editor = editor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        s3.b_2 annotatedString = (s3.b_2) obj;
        boolean isEnabled = this.enabled;
        f5_2 node = this.editor;
        boolean handled = false;
        if (isEnabled) {
            // r is read on every call, so the editor's current state receives the value.
            x5_2 state = node.r;
            state.g(annotatedString);
            handled = true;
        }
        return Boolean.valueOf(handled);
    }
}
