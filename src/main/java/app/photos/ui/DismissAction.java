/*
 * Function0 with two behaviours chosen by kind. Kind 0 sends the Dismiss settings event to a
 * Function1 target and returns Unit; any other kind acts on an f5_2 target and returns
 * Boolean.TRUE.
 */
package app.photos.ui;

import app.ui.g1_2;

import photo.upload.PhotosUiState;

import app.actions.f5_2;

import app.textfield.selection.a1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissAction implements Function0 {
    public final int kind;
    public final Object target;

    public DismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) this.target).invoke(PhotosUiState.SettingsEventsCompanion.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            default:
                f5_2 inputState = (f5_2) this.target;
                // K(7) on the session's w runs only when z2() is false and session.o is set;
                // t.x(a1_2.Selection) runs afterwards in every case.
                if (!inputState.z2()) {
                    g1_2 session = inputState.B;
                    if (session.o) {
                        session.w.K(7);
                    }
                }
                inputState.t.x(a1_2.Selection);
                return Boolean.TRUE;
        }
    }
}
