/*
 * Keeps every argument of SympathyScreens.showPurchaseScreen, including the caller's changed
 * flags, so the screen can be composed again from a Composer alone.
 */
package app.telretec.screen;

import app.fenbefen.model.ServiceTelreTecState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambda.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SympathyPanelContent implements Function2 {
    public final Function0 onAction;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onOpen;
    public final Function1 onRetry;
    public final ServiceTelreTecState sympathyState;
    public final int $changed;
    public final Function1 onPageChange;

    /**
     * Parameters come in call order (state, back, action, page change, retry, close, open,
     * changed) while the fields are declared in another order, so a new parameter must be wired by
     * name, not by position.
     */
    public SympathyPanelContent(ServiceTelreTecState serviceTelreTecState, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function0 function03, Function0 function04, int changed) {
        this.sympathyState = serviceTelreTecState;
        this.onBack = function0;
        this.onAction = function02;
        this.onPageChange = function1;
        this.onRetry = function12;
        this.onClose = function03;
        this.onOpen = function04;
        this.$changed = changed;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Bit 1 is ORed into the stored flags and the result goes through updateChangedFlags; the
        // second invoke argument is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SympathyScreens.showPurchaseScreen(this.sympathyState, this.onBack, this.onAction, this.onPageChange, this.onRetry, this.onClose, this.onOpen, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
