package app.ui.buttons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class IconLabelWrapper implements Function2 {
    public final int iconRes;
    public final String label;
    public final float size;
    public final boolean enabled;
    public final Function0 onClick;

    /**
     * The changed constructor argument is dropped.
     */
    public IconLabelWrapper(int iconRes, String label, float size, boolean enabled, Function0 onClick, int changed) {
        this.iconRes = iconRes;
        this.label = label;
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Calls Button with the stored values and fixed flags RecomposeScopeImplKt.updateChangedFlags(385). The flags passed to
        // invoke are only unboxed, so null or a non-Integer throws.
        ButtonKt.Button(this.iconRes, this.label, this.size, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
