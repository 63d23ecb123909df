/*
 * Holds the arguments of one SubscribeFooter call and replays it whenever invoked with a Composer,
 * so the footer is redrawn with the same loading, enabled, click handlers and modifier. The
 * Integer argument is only null-checked, and the flags always come from updateChangedFlags(1).
 */
package app.subscriptions;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BlockContent implements Function2 {
    public final boolean loading;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The trailing int is not stored, so every replay uses the same fixed flags whatever value was
     * passed here.
     */
    public BlockContent(boolean z, boolean z2, Function0 function0, Function0 function02, androidx.compose.ui.Modifier modifier, int i) {
        this.loading = z;
        this.enabled = z2;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        SubscribeFooterKt.SubscribeFooter(this.loading, this.enabled, this.onClick, this.onSecondaryClick, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
