/*
 * Function0 with the same steps as DismissAndInvoke: it writes false into shownState, invokes the
 * action, then returns Unit. If the action throws, the state is already false.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DismissThenRun implements Function0 {
    public final Function0 action;
    public final MutableState shownState;

    public DismissThenRun(Function0 action, MutableState shownState) {
        this.action = action;
        this.shownState = shownState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.shownState.setValue(Boolean.FALSE);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
