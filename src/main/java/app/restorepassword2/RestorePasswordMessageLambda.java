/*
 * Restart lambda that reruns showEmailCode with the captured message text when Compose recomposes
 * that scope; the incoming flags are ignored and 1 goes through updateChangedFlags.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RestorePasswordMessageLambda implements Function2 {
    public final /* synthetic */ String $message;

    public /* synthetic */ RestorePasswordMessageLambda(String message, int changed) {
        this.$message = message;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        RestorePasswordScreensKt.showEmailCode(this.$message, composer, flags);
        return Unit.INSTANCE;
    }
}
