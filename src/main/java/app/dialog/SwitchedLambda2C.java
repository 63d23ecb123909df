package app.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

/**
 * Nonzero draws ChangeCodeHelp with the wrapped Function0. Zero draws the WhatsNewDialog content.
 */
public final class SwitchedLambda2C implements Function2 {
    public final int switch_field;
    public final Object switch_target;

    /**
     * The first int is ignored; only the second one chooses the branch.
     */
    public SwitchedLambda2C(int i, int switch_field, Object switch_target) {
        this.switch_field = switch_field;
        this.switch_target = switch_target;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        int i = this.switch_field;
        // An alias for this; both branches read switch_target through it.
        SwitchedLambda2C switchedlambda2c = this;
        if (i != 0) {
            RestorePasswordCodeSceneKt.ChangeCodeHelp((Function0) switchedlambda2c.switch_target, (Composer) arg1, ChangedFlags.update(1));
            return Unit.INSTANCE;
        }
        ((WhatsNewDialog) switchedlambda2c.switch_target).drawContent((Composer) arg1, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
