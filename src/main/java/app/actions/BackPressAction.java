/*
 * A no-argument callback that calls B.w.K(7) on the f5_2 editor only when state.d is false and B.o
 * is true. It returns Unit in every case.
 */
package app.actions;

import app.actions.f5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressAction implements Function0 {
    public final f5_2 editor;
    public final e1.y_2 state;

    public BackPressAction(e1.y_2 state, f5_2 editor) {
        this.state = state;
        this.editor = editor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both checks must pass for the call to run; either one failing leaves everything
        // unchanged.
        if (!this.state.d) {
            a0.g1_2 selectionState = this.editor.B;
            if (selectionState.o) {
                selectionState.w.K(7);
            }
        }
        return Unit.INSTANCE;
    }
}
