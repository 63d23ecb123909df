/*
 * No-argument callback chosen by kind, and both branches return Unit. Kind 0 passes arg, cast to
 * FileAttach, to target as a Function1. Any other kind writes arg, cast to PhotoData2, into
 * selectedPhoto of the view model state reached through target's host.
 */
package app.chat.ui;

import app.callbacks4.SupportFaqComponents;

import app.photos.PhotoData2;

import app.vo.FileAttach;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionThunk implements Function0 {
    public final Object target;
    public final int kind;
    public final Object arg;

    /**
     * The constructor takes kind first, then target and arg; a wrong arg type shows up only as a
     * ClassCastException inside invoke.
     */
    public FunctionThunk(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke((FileAttach) this.arg);
                return Unit.INSTANCE;
            default:
                ((SupportFaqComponents) this.target).host.getViewModel().state.selectedPhoto.setValue((PhotoData2) this.arg);
                return Unit.INSTANCE;
        }
    }
}
