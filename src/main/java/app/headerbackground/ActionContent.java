/*
 * Composable lambda that renders StatusBubbleKt.StatusBlockHeader with the captured onSetStatus
 * callback each time the Compose runtime invokes it with a Composer and an Integer.
 */
package app.headerbackground;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionContent implements Function2 {
    public final Function0 onSetStatus;
    public final int changed;

    /**
     * changed is kept and ORed with 1 on every call before updateChangedFlags, so a changed of 6
     * is sent as 7 and 0 as 1.
     */
    public ActionContent(int changed, Function0 onSetStatus) {
        this.onSetStatus = onSetStatus;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only unboxed, so it must be a non-null Integer; its value is
        // never used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        StatusBubbleKt.StatusBlockHeader(this.onSetStatus, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
