/*
 * Replays a RefillCardListKt.addCardButton call with the enabled state, checked state and click
 * action captured at construction, each time it is invoked with a Composer.
 */
package app.billing.refill;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ToggleContentInvoker implements Function2 {
    public final boolean isEnabled;
    public final boolean isChecked;
    public final Function0 onAction;

    public ToggleContentInvoker(boolean isEnabled, boolean isChecked, Function0 onAction, int changed) {
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.onAction = onAction;
    }

    /**
     * The first argument must be an Composer. The second argument is not read, and g3_2.a always gets
     * 1.
     */
    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        // The flags come from the constant 1 rather than from any stored value, so every call
        // sends the same flags however the object was built.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        RefillCardListKt.addCardButton(this.isEnabled, this.isChecked, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
