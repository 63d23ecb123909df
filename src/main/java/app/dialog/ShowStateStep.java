package app.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowStateStep implements Function2 {
    public final NotFriendDialog dialog;

    public ShowStateStep(NotFriendDialog dialog, int changed) {
        this.dialog = dialog;
    }

    /**
     * Draws NotFriendDialog content with updateChangedFlags(1). The incoming integer is only unboxed and
     * does not reach drawContent.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        this.dialog.drawContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
