/*
 * Calls ConnectionErrorContent.ShowConnectionErrorContent again with the captured modifier, three
 * strings, timeout and onClick, on the supplied Composer.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledItemLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final long timeout;
    public final Function0 onClick;
    public final int flags;
    public final int flags2;

    /**
     * flags and flags2 are stored separately: invoke alters only flags and hands flags2 over as
     * given.
     */
    public TitledItemLambda(androidx.compose.ui.Modifier modifier, String title, String subtitle, String caption, long timeout, Function0 onClick, int flags, int flags2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.timeout = timeout;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // flags | 1 sets the lowest bit before updateChangedFlags, so flags 8 becomes 9. flags2
        // goes last without any change.
        ConnectionErrorContent.ShowConnectionErrorContent(this.modifier, this.title, this.subtitle, this.caption, this.timeout, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }
}
