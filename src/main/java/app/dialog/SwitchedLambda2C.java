/*
 * Composable callback that draws either WhatsNewDialog content or the ChangeCodeHelp block, chosen
 * by kind, using the Composer passed as the first argument.
 */
package app.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class SwitchedLambda2C implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * The first int is unused, and kind alone selects the branch.
     */
    public SwitchedLambda2C(int i, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // A nonzero kind needs a Function0 target, which is handed to ChangeCodeHelp; zero needs a
        // WhatsNewDialog. The second argument is never read.
        if (this.kind != 0) {
            RestorePasswordCodeSceneKt.ChangeCodeHelp((Function0) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
        }
        ((WhatsNewDialog) this.target).drawContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
