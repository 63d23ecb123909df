/*
 * Wraps one of two restart callbacks for composable functions behind a single Function2 and picks
 * the target by kind. Kind 0 treats payload as a CallHistoryFragment and re-enters its
 * ScreenContent. Any other kind treats payload as a Function0 and passes it to
 * EditPhotoScreenKt.Content. Each call takes the Composer as its first argument and returns Unit.
 */
package app.calls;

import app.editphoto.EditPhotoScreenKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import reflect.KProperty;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ActionLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the call history screen, and any other value for the
     * photo edit content.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object payload;

    public ActionLambda(int i, int kind, Object obj) {
        this.kind = kind;
        payload = obj;
    }

    /**
     * The integer argument is unboxed but ignored; RecomposeScopeImplKt.updateChangedFlags(1) is passed on instead.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = payload;
        switch (kind) {
            case 0:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                KProperty[] kPropertyArr = CallHistoryFragment.delegatedProperties;
                callHistoryFragment.ScreenContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                EditPhotoScreenKt.Content(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
