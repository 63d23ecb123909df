/*
 * A click action that ties one gender option index to a confirm callback and a boolean state
 * holder.
 */
package app.settings;

import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the captured index to onConfirm, then hides the dialog.
public final class GenderDismissAction implements Function0 {
    public final Function1 onConfirm;
    public final int capturedIndex;
    public final p1.d2_2 visibleState;

    public GenderDismissAction(int capturedIndex, Function1 onConfirm, p1.d2_2 visibleState) {
        this.onConfirm = onConfirm;
        this.capturedIndex = capturedIndex;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = SettingsGenderFragment.delegatedProperties;
        // onConfirm runs first, so it still sees visibleState as true; if it throws, the state is
        // left unchanged.
        onConfirm.invoke(Integer.valueOf(capturedIndex));
        visibleState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
