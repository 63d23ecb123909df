/*
 * Function2 that calls DialogSheetFunctions.DialogSheet again with the stored click handler,
 * enabled flag, composable lambda and two ints, then returns Unit. The second invoke argument is
 * unboxed but not used. The stored flags go through RecomposeScopeImplKt.updateChangedFlags with
 * bit 0 set, and extra is passed unchanged.
 */
package app.dialog3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContent
implements Function2 {

    public final Function0 onClick;
    public final boolean enabled;
    public final ComposableLambda modifier;

    public final int flags;
    public final int extra;

    public ButtonContent(
            Function0 clickHandler,
            boolean enabled,
            ComposableLambda modifier,
            int flags,
            int extra)
    {
        super();
        this.onClick = clickHandler;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final Composer composer = (Composer) object;
        ((Integer)object2).intValue();
        // Setting bit 0 turns flags 6 into 7, and leaves a value that already has bit 0 set
        // unchanged.
        int n = flags | 1;
        DialogSheetFunctions.DialogSheet(onClick, enabled, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(n), extra);
        return Unit.INSTANCE;
    }
}
