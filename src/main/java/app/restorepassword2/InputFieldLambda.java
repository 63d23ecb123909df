/*
 * Captures a code string, its change and done callbacks, and the error and enabled flags. Each
 * invoke passes them to RestorePasswordCodeSceneKt.CodeInput with a p1.o_2 composer.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class InputFieldLambda implements en.n_2 {
    public final String code;
    public final Function1 onCodeChange;
    public final boolean hasError;
    public final boolean enabled;
    public final Function0 onDone;

    public InputFieldLambda(String code, Function1 onCodeChange, boolean hasError, boolean enabled, Function0 onDone, int i) {
        this.code = code;
        this.onCodeChange = onCodeChange;
        this.hasError = hasError;
        this.enabled = enabled;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The callbacks go through exactly as captured and are not rebuilt per call. The second
        // invoke argument is not read, and the changed value is always built from 1.
        RestorePasswordCodeSceneKt.CodeInput(this.code, this.onCodeChange, this.hasError, this.enabled, this.onDone, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
