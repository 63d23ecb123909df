/*
 * Restart lambda that replays showRestoreContent with the stored state, showCode flag and result
 * callback whenever Compose recomposes this scope.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RestorePasswordDialogLambda implements Function2 {
    public final /* synthetic */ Function1 $onResult;
    public final /* synthetic */ boolean $showCode;
    public final /* synthetic */ RestorePasswordUiState $state;

    public /* synthetic */ RestorePasswordDialogLambda(RestorePasswordUiState state, boolean showCode, Function1 onResult, int changed) {
        this.$state = state;
        this.$showCode = showCode;
        this.$onResult = onResult;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Incoming flags are cast and checked for null, then dropped; the value 1 passed here sets
        // the low bit, the one the body lambdas read with intValue & 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        RestorePasswordScreensKt.showRestoreContent(this.$state, this.$showCode, this.$onResult, composer, flags);
        return Unit.INSTANCE;
    }
}
