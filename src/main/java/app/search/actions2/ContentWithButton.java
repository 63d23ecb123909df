/*
 * Function2 that calls WriteMeDialogKt.show with the stored click callback and the stored flags
 * with bit 0 forced on, passed through RecomposeScopeImplKt.updateChangedFlags. The constructor
 * takes the flags first; for example, flags 0 becomes 1 before the update.
 */
package app.search.actions2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentWithButton
implements Function2 {

    public final Function0 onClick;
    public final int flags;

    public ContentWithButton(
            int n,
            Function0 function0) {
        super();
        onClick = function0;
        flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final Composer composer = (Composer) object;
        ((Integer)object2).intValue();
        final int n = flags | 1;
        WriteMeDialogKt.show(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(n));
        return Unit.INSTANCE;
    }
}
