/*
 * Restart lambda for ErrorBlock: it stores the title, message, both button labels, both click
 * callbacks, the modifier and the defaults mask, and replays them into ErrorBlock with the
 * composer supplied on each call.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import modifier.Modifier2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RestorePasswordFormLambda implements Function2 {
    public final /* synthetic */ Modifier2 $modifier;
    public final /* synthetic */ Function0 $onPrimaryClick;
    public final /* synthetic */ Function0 $onSecondaryClick;
    /**
     * Defaults bitmask handed to ErrorBlock unchanged, so optional arguments left out on the first
     * call are filled the same way on each recomposition.
     */
    public final /* synthetic */ int $$default;
    public final /* synthetic */ String $message;
    public final /* synthetic */ String $primaryLabel;
    public final /* synthetic */ String $secondaryLabel;
    public final /* synthetic */ String $title;

    public /* synthetic */ RestorePasswordFormLambda(String title, String message, Function0 onPrimaryClick, Modifier2 modifier, String primaryLabel, String secondaryLabel, Function0 onSecondaryClick, int changed, int defaults) {
        this.$title = title;
        this.$message = message;
        this.$onPrimaryClick = onPrimaryClick;
        this.$modifier = modifier;
        this.$primaryLabel = primaryLabel;
        this.$secondaryLabel = secondaryLabel;
        this.$onSecondaryClick = onSecondaryClick;
        this.$$default = defaults;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Flags start from 1 rather than from the original changed value, which this class does
        // not keep; ErrorBlock receives these flags and then the stored defaults mask as its last
        // two arguments.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        RestorePasswordComposablesKt.ErrorBlock(this.$title, this.$message, this.$onPrimaryClick, this.$modifier, this.$primaryLabel, this.$secondaryLabel, this.$onSecondaryClick, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
