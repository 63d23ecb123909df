/*
 * Stores all arguments of LikeButtonKt.LikeButton except the composer, so that invoke can replay
 * that call with the Composer it is given.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamsLambda implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean selected;
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameters arrive in a different order from the fields: two floats, two masks, the modifier,
     * the callback, then the two booleans, with checked before selected.
     */
    public ParamsLambda(float width, float height, int changedFlags, int changedFlags2, androidx.compose.ui.Modifier modifier, Function0 onClick, boolean checked, boolean selected) {
        this.checked = checked;
        this.modifier = modifier;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // LikeButton takes the composer between onClick and the booleans. The first mask has bit 0
        // set before updateChangedFlags (0 becomes 1), and changedFlags2 passes through unchanged.
        LikeButtonKt.LikeButton(this.width, this.height, updateChangedFlags, this.changedFlags2, this.modifier, this.onClick, composer, this.checked, this.selected);
        return Unit.INSTANCE;
    }
}
