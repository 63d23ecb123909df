/*
 * Content callback that draws CallHint with the stored timeout, returning Unit. changedArg is not
 * read and g3_2.a(1) supplies the flags, and the constructor's changed value is not kept.
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class TimeoutContent implements en.n_2 {
    public final long $timeout;

    public TimeoutContent(long timeout, int changed) {
        this.$timeout = timeout;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordCodeSceneKt.CallHint($timeout, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
