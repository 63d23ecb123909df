/*
 * Calls NoPhotoErrorContent.ShowNoPhotoErrorContent again with the captured onClick, on the
 * Composer passed as the first argument.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonRowLambda implements kotlin.jvm.functions.Function2 {
    public final Function0 onClick;
    public final int flags;

    public ButtonRowLambda(int i, Function0 onClick) {
        this.onClick = onClick;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get their lowest bit set before
        // RecomposeScopeImplKt.updateChangedFlags, so flags 2 is passed as 3.
        NoPhotoErrorContent.ShowNoPhotoErrorContent(this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
