/*
 * Two-argument callback that renders one of two composables, chosen by switch_field. Only arg1 is
 * used, cast to o_2; arg2 is ignored.
 */
package app.call;

import app.picturescene.PictureSceneKt;
import app.pictures.PictureSceneState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class SwitchedLambda2 implements Function2 {
    public final int switch_field;
    public final Object switch_target;

    /**
     * The first int is discarded and only i1 selects the branch.
     */
    public SwitchedLambda2(int i, int i1, Object o) {
        this.switch_field = i1;
        this.switch_target = o;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Any nonzero switch_field renders PictureScene for a PictureSceneState target, and zero
        // calls drawContent on a PictureToolVideo target. Both branches pass
        // updateChangedFlags(1).
        if (this.switch_field != 0) {
            PictureSceneKt.PictureScene((PictureSceneState) this.switch_target, (o_2) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
        }
        ((PictureToolVideo) this.switch_target).drawContent(RecomposeScopeImplKt.updateChangedFlags(1), (o_2) arg1);
        return Unit.INSTANCE;
    }
}
