/*
 * Replays SimpleTextFieldContent.drawSimpleTextField with six stored values and the composer
 * passed to invoke.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SizedComposable implements Function2 {
    public final String text;
    public final int count;
    /**
     * Forwarded as the third argument, after count; it is not checked against the text length
     * here.
     */
    public final int limit;
    public final boolean enabled;
    public final String hint;
    public final Function1 onChange;

    public SizedComposable(String text, int count, int limit, boolean enabled, String hint,
            Function1 onChange, int flags) {
        this.text = text;
        this.count = count;
        this.limit = limit;
        this.enabled = enabled;
        this.hint = hint;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The flag word is the fixed 1572865 run through updateChangedFlags, not a stored field;
        // the incoming changed argument is only cast and null-checked above.
        int i = RecomposeScopeImplKt.updateChangedFlags(1572865);
        SimpleTextFieldContent.drawSimpleTextField(text, count, limit, enabled, hint,
                onChange, c, i);
        return Unit.INSTANCE;
    }
}
