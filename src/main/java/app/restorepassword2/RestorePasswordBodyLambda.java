/*
 * Composable body lambda that renders the restore-password form for a captured UI state and result
 * callback, or skips when the changed flags let Compose keep the previous output.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordPhoneScreen;

import androidx.compose.runtime.Composer;

public final class RestorePasswordBodyLambda implements Function2 {
    public final /* synthetic */ Function1 $onResult;
    public final /* synthetic */ RestorePasswordUiState $state;

    public /* synthetic */ RestorePasswordBodyLambda(RestorePasswordUiState state, Function1 onResult) {
        this.$state = state;
        this.$onResult = onResult;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        // Low two bits equal to 2 allow skipping: for flags 2 the first argument is false, for 0
        // or 3 it is true; the low bit alone goes as the second argument.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            RestorePasswordPhoneScreen.RestorePasswordFormContent(this.$state, this.$onResult, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
