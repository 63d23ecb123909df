/*
 * Function0 whose kind picks both the action and the type that target must have. A mismatched
 * target is not caught by the constructor and fails with ClassCastException only when invoke runs.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.bo1;
import yads.tq3;

import buttons.ButtonsViewModel;

public final class ImagesModeAction implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            // Kind 1: target holds a Function0 as its value, and the result of invoking that
            // function is cast to m0.s0_2.
            if (i == 1) {
                return (m0.s0_2) ((Function0) ((p1.d2_2) this.target).getValue()).invoke();
            }
            // Kind 2 delegates to bo1.d; any kind other than 0, 1 or 2 goes to tq3.h6.
            if (i != 2) {
                return tq3.h6((tq3) this.target);
            }
            return bo1.d((bo1) this.target);
        }
        ButtonsViewModel buttonsViewModel = (ButtonsViewModel) this.target;
        ButtonsState buttonsState = ButtonsState.IMAGES;
        buttonsViewModel.mode.setValue(buttonsState);
        return Unit.INSTANCE;
    }

    public ImagesModeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
