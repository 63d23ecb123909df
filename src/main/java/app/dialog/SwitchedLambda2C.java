package app.dialog;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

/**
 * Nonzero draws ChangeCodeHelp with the wrapped Function0. Zero draws the WhatsNewDialog content.
 */
public final class SwitchedLambda2C implements n_2 {
    public final int switch_field;
    public final Object switch_target;

    /**
     * The first int is ignored; only the second one chooses the branch.
     */
    public SwitchedLambda2C(int i, int i1, Object obj) {
        this.switch_field = i1;
        this.switch_target = obj;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        int i = this.switch_field;
        // An alias for this; both branches read switch_target through it.
        SwitchedLambda2C switchedlambda2c = this;
        if (i != 0) {
            RestorePasswordCodeSceneKt.ChangeCodeHelp((Function0) switchedlambda2c.switch_target, (o_2) arg1, g3_2.a(1));
            return Unit.INSTANCE;
        }
        ((WhatsNewDialog) switchedlambda2c.switch_target).drawContent(g3_2.a(1), (o_2) arg1);
        return Unit.INSTANCE;
    }
}
