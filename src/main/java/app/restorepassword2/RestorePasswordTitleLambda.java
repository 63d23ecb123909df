/*
 * Restart lambda that redraws SimpleDialog with the captured close callback, combining the
 * original changed flags with the low bit.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RestorePasswordTitleLambda implements Function2 {
    public final /* synthetic */ Function0 $onClose;
    public final /* synthetic */ int $$changed;

    public /* synthetic */ RestorePasswordTitleLambda(int changed, Function0 onClose) {
        this.$onClose = onClose;
        this.$$changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming flags are only unboxed, which fails on null; the stored value with the low
        // bit set, 0 becoming 1 or 6 becoming 7, is what reaches SimpleDialog.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RestorePasswordComposablesKt.SimpleDialog(this.$onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
