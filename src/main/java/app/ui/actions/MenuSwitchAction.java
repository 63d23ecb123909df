/*
 * Function0 whose kind selects both the action and the type that target must have. Kind 0 sets a
 * ButtonsViewModel's mode to BUTTONS_LEGACY and returns Unit. Kind 1 returns bo1.i, kind 2 returns
 * tq3.f6, and any other kind returns uw5.a, each applied to target.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.bo1;
import yads.tq3;
import yads.uw5;

import buttons.ButtonsViewModel;

public final class MenuSwitchAction implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ButtonsViewModel buttonsViewModel = (ButtonsViewModel) this.target;
                ButtonsState buttonsState = ButtonsState.BUTTONS_LEGACY;
                buttonsViewModel.mode.setValue(buttonsState);
                return Unit.INSTANCE;
            case 1:
                return bo1.i((bo1) this.target);
            case 2:
                return tq3.f6((tq3) this.target);
            default:
                return uw5.a((uw5) this.target);
        }
    }

    public MenuSwitchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
