/*
 * Zero-argument action chosen by kind: 0 clears the Arrangement in source, 1 sets the
 * DialogsFragment's loadingState to false, and any other kind returns tq3.B5 of source.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.k_2;

import dialogs2.DialogsFragment;
import app.ui.layout.Arrangement;
import yads.tq3;

public final class SwitchLambda implements Function0 {
    public final int kind;
    /**
     * Its runtime type must match the cast for kind, Arrangement, DialogsFragment or tq3, or
     * invoke throws ClassCastException.
     */
    public final Object source;

    public SwitchLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Arrangement.clear((Arrangement) source);
                return Unit.INSTANCE;
            }
            case 1: {
                DialogsFragment fragment = (DialogsFragment) source;
                k_2<Object>[] properties =
                        DialogsFragment.properties;
                fragment.loadingState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
                return tq3.B5((tq3) source);
        }
    }
}
