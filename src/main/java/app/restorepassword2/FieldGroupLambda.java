/*
 * Captures every argument of one RestorePasswordCodeSceneKt.CodeScene call, including its changed
 * and defaults integers, and makes that same call each time invoke runs with a p1.o_2 composer as
 * the first argument.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class FieldGroupLambda implements en.n_2 {
    public final RestorePasswordUiState state;
    public final String secondaryText;
    public final boolean active;
    public final boolean enabled;
    public final Function1 onAction;
    /**
     * Fixed when the object is built; invoke does not read its own second argument in place of
     * this value.
     */
    public final int changed;
    public final int defaults;

    public FieldGroupLambda(RestorePasswordUiState state, String secondaryText, boolean active, boolean enabled, Function1 onAction, int changed, int defaults) {
        this.state = state;
        this.secondaryText = secondaryText;
        this.active = active;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed value is ORed with 1 before g3_2.a, so its lowest bit is always set,
        // for example 6 becomes 7. defaults is passed on unchanged.
        RestorePasswordCodeSceneKt.CodeScene(this.state, this.secondaryText, this.active, this.enabled, this.onAction, (p1.o_2) obj, g3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
