/*
 * Stores all arguments of LikeButtonKt.CircleLikeStyleButton except the composer, including its
 * three trailing int arguments, so invoke can replay that call with the Composer it is handed. The
 * constructor copies each value into a final field in the same order the call later passes them.
 * If a parameter is added or moved, the constructor, the fields and the call must change together,
 * or the argument positions will drift.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int count;
    public final long durationMillis;
    public final long delayMillis;
    public final long intervalMillis;
    public final long timeoutMillis;
    public final float alpha;
    public final float elevation;
    public final boolean expanded;
    public final n2.j1_2 textStyle;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public ButtonContentLambda(boolean enabled, boolean checked, Function0 onClick, androidx.compose.ui.Modifier modifier, int count, long durationMillis, long delayMillis, long intervalMillis, long timeoutMillis, float alpha, float elevation, boolean expanded, n2.j1_2 textStyle, int changedFlags, int changedFlags2, int defaultFlags) {
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.modifier = modifier;
        this.count = count;
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
        this.alpha = alpha;
        this.elevation = elevation;
        this.expanded = expanded;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The first mask has bit 0 forced on before updateChangedFlags (6 becomes 7).
        // changedFlags2 goes through updateChangedFlags without that bit being added.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // defaultFlags is passed exactly as stored, after the two updated masks. The composer sits
        // right after textStyle in the argument list, and the Integer given to invoke is not used.
        LikeButtonKt.CircleLikeStyleButton(this.enabled, this.checked, this.onClick, this.modifier, this.count, this.durationMillis, this.delayMillis, this.intervalMillis, this.timeoutMillis, this.alpha, this.elevation, this.expanded, this.textStyle, composer, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
