/*
 * Calls UserCardKt.UserCard again with the nine values captured at construction, ignoring the int
 * handed to invoke, so a later invoke repeats the same call with the same arguments.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import app.layout.u2_2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.ProfileVO;

public final class FramedContentLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function3 onClick;
    public final u2_2 shape;
    public final boolean visible;
    public final String label;
    public final boolean selected;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are stored by position: str to label, z to selected, composeShape to shape, z2 to
     * enabled, z3 to visible; invoke passes them back in that same order, so reordering either
     * side changes what UserCard receives.
     */
    public FramedContentLambda(ProfileVO profileVO, String str, boolean z, u2_2 composeShape, boolean z2, boolean z3, kotlin.jvm.functions.Function3 function3, int i, int i2) {
        this.content = profileVO;
        this.label = str;
        this.selected = z;
        this.shape = composeShape;
        this.enabled = z2;
        this.visible = z3;
        this.onClick = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProfileVO profileVO = this.content;
        String str = this.label;
        boolean z = this.selected;
        u2_2 composeShape = this.shape;
        boolean z2 = this.enabled;
        boolean z3 = this.visible;
        kotlin.jvm.functions.Function3 function3 = this.onClick;
        // The low bit is set on every invoke, e.g. 0 becomes 1, because changed is final and never
        // updated.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        UserCardKt.UserCard(profileVO, str, z, composeShape, z2, z3, function3, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
