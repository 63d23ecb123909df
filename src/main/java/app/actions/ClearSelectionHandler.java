/*
 * Takes an s3.b_2 value and, only when built with enabled true, passes it to x5_2.h on the
 * editor's r field, with false and 12 as the last two arguments.
 */
package app.actions;

import app.actions.f5_2;
import app.actions.x5_2;

import kotlin.jvm.functions.Function1;

public final class ClearSelectionHandler implements Function1 {
    public final f5_2 editor;
    public final boolean enabled;

    public ClearSelectionHandler(boolean enabled, f5_2 editor) {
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
            x5_2.h(node.r, annotatedString, false, 12);
            handled = true;
        }
        // The Boolean result reports whether x5_2.h ran, so it is false whenever the handler is
        // disabled.
        return Boolean.valueOf(handled);
    }
}
