/*
 * Function0 that, for kind 0, sends the ShowDialog settings event to a Function1 target and
 * returns Unit. For any other kind it acts on an f5_2 target and returns Boolean.TRUE.
 */
package app.photos.ui;

import app.ui.g1_2;

import photo.upload.PhotosUiState;

import app.actions.f5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowDialogAction implements Function0 {
    public final int kind;
    public final Object target;

    public ShowDialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) this.target).invoke(PhotosUiState.SettingsEventsCompanion.ShowDialog.INSTANCE);
                return Unit.INSTANCE;
            default:
                f5_2 inputState = (f5_2) this.target;
                // When z2() is false, K(7) on the session's w runs only if session.o is set. When
                // z2() is true and w is false, A2().show() runs instead. At most one of the two
                // runs.
                if (!inputState.z2()) {
                    g1_2 session = inputState.B;
                    if (session.o) {
                        session.w.K(7);
                    }
                } else if (!inputState.w) {
                    inputState.A2().show();
                }
                return Boolean.TRUE;
        }
    }
}
