/*
 * Repeats CodeTitle with the captured color and input state whenever it is invoked with a
 * composer, so the title is drawn again with the same values.
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class RestoreTitleLambda implements en.n_2 {
    public final long color;
    public final z1.i_2 inputState;
    public final int changed;

    public RestoreTitleLambda(long color, z1.i_2 inputState, int changed) {
        this.color = color;
        this.inputState = inputState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The stored changed value has its low bit set before g3_2.a, so 0 becomes 1 and 2 becomes
        // 3; changedArg is not read.
        int updatedChanged = g3_2.a(changed | 1);
        RestorePasswordCodeSceneKt.CodeTitle(color, this.inputState, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
