/*
 * Calls AnimatedLikeButton with a captured modifier, enabled flag, two floats, checked flag and
 * click action, using the Composer passed in. The stored flags are reused on every call.
 */
package app.photoviewer3;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PaddedContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float horizontal;
    public final float vertical;
    public final boolean checked;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    /**
     * The constructor takes its arguments in a different order from the fields and from the
     * AnimatedLikeButton call: the floats and ints come first, then modifier, onClick, enabled and
     * checked.
     */
    public PaddedContentLambda(float horizontal, float vertical, int changed, int defaultFlags, androidx.compose.ui.Modifier modifier, Function0 onClick, boolean enabled, boolean checked) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.checked = checked;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored changed flags before updateChangedFlags. For example,
        // changed 4 becomes 5, while defaultFlags goes through unchanged.
        int a = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        LikeButtonKt.AnimatedLikeButton(this.modifier, this.enabled, this.horizontal, this.vertical, this.checked, this.onClick, composer, a, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
