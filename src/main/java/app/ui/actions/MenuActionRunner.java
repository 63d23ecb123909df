/*
 * Function0 that runs one of five actions picked by kind, and each action reads target as a
 * different type: a ButtonsViewModel, a Function1 event sink, an optional Function0, a bo1 or a
 * tq3. The constructor does no checking, so a target of the wrong type only fails, with
 * ClassCastException, when invoke runs.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

import yads.bo1;
import yads.tq3;

import buttons.ButtonsViewModel;

public final class MenuActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public MenuActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ButtonsViewModel buttonsViewModel = (ButtonsViewModel) this.target;
                ButtonsState buttonsState = ButtonsState.BUTTONS;
                buttonsViewModel.mode.setValue(buttonsState);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(SympathyAction.SuperlikeSentAction.INSTANCE);
                return Unit.INSTANCE;
            // Kind 2 accepts a null target and then does nothing but return Unit; for a non-null
            // target, the target's own result is discarded.
            case 2:
                Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                return bo1.b((bo1) this.target);
            default:
                return tq3.e6((tq3) this.target);
        }
    }
}
