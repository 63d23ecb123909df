/*
 * Replays one IconButton call as a Compose Function2. The constructor captures a label resource,
 * text, size, text and background colors, an enabled flag and a click callback, and each invoke
 * passes them unchanged with the composer it receives.
 */
package app.ui.buttons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class LabelButtonWrapper implements Function2 {
    public final int labelRes;
    public final String text;
    public final float size;
    public final long textColor;
    public final long backgroundColor;
    public final boolean enabled;
    public final Function0 onClick;

    /**
     * The changed argument is accepted but never stored, so it cannot affect any later invoke.
     */
    public LabelButtonWrapper(int labelRes, String text, float size, long textColor, long backgroundColor, boolean enabled, Function0 onClick, int changed) {
        this.labelRes = labelRes;
        this.text = text;
        this.size = size;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-Composer first argument throws ClassCastException, and a null second argument
        // makes the following getClass call throw.
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Calls IconButton with the stored values and the fixed flags RecomposeScopeImplKt.updateChangedFlags(391), whatever flags
        // arrived in invoke.
        IconButtonKt.IconButton(this.labelRes, this.text, this.size, this.textColor, this.backgroundColor, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(391));
        return Unit.INSTANCE;
    }
}
