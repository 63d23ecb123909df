/*
 * Function0 that first sets the held MutableState to false, then runs the wrapped action and
 * returns Unit. Because the state is cleared first, anything the action reads already sees false.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DismissAndInvoke implements Function0 {
    public final Function0 action;
    public final MutableState shownState;

    public DismissAndInvoke(Function0 action, MutableState shownState) {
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
