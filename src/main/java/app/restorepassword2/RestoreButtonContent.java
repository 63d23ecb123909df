/*
 * Content callback that draws ActionButton with the stored label, onClick and enabled flag,
 * returning Unit. It never reads changedArg and always passes g3_2.a(1) as the flags; the
 * constructor's changed argument is not stored.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class RestoreButtonContent implements en.n_2 {
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;

    public RestoreButtonContent(int changed, String label, Function0 onClick, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        RestorePasswordCodeSceneKt.ActionButton(g3_2.a(1), label, onClick, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
